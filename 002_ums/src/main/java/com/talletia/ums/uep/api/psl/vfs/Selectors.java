package com.talletia.ums.uep.api.psl.vfs;

/**
 * Ready-made file selectors.
 */
public final class Selectors {
    /**
     * Takes only the base file itself.
     */
    public static final FileSelector SELECT_SELF = new FileSelector() {
        public boolean includeFile(FileSelectInfo fileInfo) {
            return fileInfo.getDepth() == 0;
        }

        public boolean traverseDescendents(FileSelectInfo fileInfo) {
            return false;
        }
    };

    private Selectors() {
    }
}
