/*
 * Stand-in for de.abstrakt.mock.MockBase of the MockCreator test-double framework (not on Maven
 * Central), used by 004_commonsh mock/MockTelnetSession: the marker type of a generated mock.
 */
package de.abstrakt.mock;

public interface MockBase {
}
