/*
 * Measures download bandwidth from a server on a background thread. It sends the package size in
 * KB and times reading back that many kilobytes, grouping reads into rounds of about 500 ms or at
 * most 50 reads. Each round becomes a Record whose speed goes to every listener's
 * onInternalResult. After the rounds a zero byte is sent and the socket closed. Records are then
 * sorted by speed, the ones between the start and end indexes are averaged, and that value goes to
 * onFinalResult. Listeners sit in a copy-on-write list, so they may change while the thread
 * iterates.
 */
package com.talletia.ums.uep.util.bandwidth;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public class MeasureBandWidthClient {
    private static Logger logger = Logger.getLogger(MeasureBandWidthClient.class); //日志类

    private CopyOnWriteArrayList<BandWidthListener> listenerList = new CopyOnWriteArrayList<BandWidthListener>();

    /**
     * 测试带宽.
     * @param ipaddress 服务端地址.
     * @param port 端口.
     */
    public void measure(String ipaddress, int port) {
        // Defaults: 20 KB packages, 10 rounds, 10 s apart. The average covers sorted indexes 3..6,
        // dropping the three slowest and three fastest of ten rounds.
        measure(ipaddress, port, 20, 10, 10*1000, 3, 6);
    }


    /**
     * 测试带宽.
     * @param ipaddress 服务端地址.
     * @param port 端口.
     * @param packageSize 每次测试包的大小(单位: kbyte).
     */
    public void measure(String ipaddress, int port, int packageSize) {
        measure(ipaddress, port, packageSize, 10, 10*1000, 3, 6);
    }

    /**
     * 测试带宽.
     * @param ipaddress 服务端地址.
     * @param port 端口.
     * @param packageSize 每次测试包的大小(单位: kbyte).
     * @param retryTimes 重试次数.
     * @param intervalTime 每次测试之间的间隔(单位: 毫秒).
     * @param startIndex 平均带宽计算起始索引
     * @param endIndex 平均带宽计算结束索引
     */
    public void measure(final String ipaddress, final int port, final int packageSize,
            final int retryTimes, final int intervalTime, final int startIndex, final int endIndex ){
        // measure returns at once; results reach callers only through listeners and the log.
        Thread t = new Thread("USF_TOOLKIT_BANDWIDTH_CLIENT") {
           @Override
            public void run() {
                int size = packageSize;
                // write(int) sends only the low eight bits, so the size travels as one byte; the
                // cap keeps it within a signed byte's positive range.
                if (size > 127) {
                    logger.warn("not support " + size + " KB, max size 127 KB");
                    size = 127;
                }

                if (size < 1) {
                    logger.warn("package size " + size + " is invalidate, using default: 10 kbyte");
                    size = 10;
                }

                // readFully blocks until the buffer is full. It throws on end of stream, or after
                // the 60 s socket timeout set below.
                byte[] buffer = new byte[size * 1024]; //包大小.

                DataInputStream reader = null;
                DataOutputStream writer = null;

                List<Record> recordList = new LinkedList<Record>();

                //client start
                Socket client = new Socket();
                try {
                    client.connect(new InetSocketAddress(ipaddress, port), 10*1000);
                    client.setSoTimeout((60) * 1000);

                    reader = new DataInputStream(client.getInputStream());
                    writer = new DataOutputStream(client.getOutputStream());

                    for (int i = 0; i < retryTimes; i++) {

                        long spendTime = 0L;
                        int count = 0;
                        // A round ends when the summed time reaches 500 ms or after 50 reads. For
                        // example, at 20 ms per read a round ends after 25 reads.
                        while (spendTime < 500L & count < 50) { //spend time at default is 500ms plus time.
                            writer.write(size);

                            long startTime = System.currentTimeMillis();
                            reader.readFully(buffer);
                            long temp = System.currentTimeMillis() - startTime;
                            logger.info("receive " + size + " Kbyte data, spend time:" + temp + "ms");
                            // A read measured as 0 ms counts as 1 ms, so very fast reads still
                            // move the round toward 500 ms.
                            spendTime += (temp == 0L ? 1 : temp);
                            count++;
                        }

                        spendTime = (spendTime <= 0) ? 1 : spendTime;
                        // Size in bits. For example, a 20 KB buffer read 25 times in 500 ms gives
                        // 4,096,000 bits and a speed of 8000 Kbit/s. Even 127 KB times 50 reads
                        // fits in an int.
                        Record record = new Record(spendTime, buffer.length * count * 8);
                        recordList.add(record);
                        for (BandWidthListener listener : listenerList) {
                            listener.onInternalResult(record.speed);
                        }

                        logger.info("band width:" + record.speed + "Kbit/s");

                        //最后一次测试不用sleep.
                        try {
                            // No pause after the last round. An interrupt only cuts the pause
                            // short.
                            if (i < retryTimes - 1) {
                                logger.info("sleep " + intervalTime + " ms to next test.");
                                Thread.sleep(intervalTime);
                            }
                        } catch (InterruptedException e) {
                        }
                    }

                    // Sent only when every round finished without an I/O error.
                    writer.write(0);
                } catch (IOException e) {
                    logger.error("measure band width error.", e);
                } finally {
                    // Close errors are ignored, so cleanup of the streams still runs.
                    try {
                        client.close();
                    } catch (IOException e1) {
                    }

                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }

                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                        }
                    }
                }

                int start = startIndex;
                int end = endIndex;
                // Ascending by speed, so the index range trims the slowest and fastest rounds.
                Collections.sort(recordList, new Comparator<Record>() {
                   @Override
                    public int compare(Record o1, Record o2) {
                        if (o1.speed > o2.speed) {
                            return 1;
                        } else if (o1.speed < o2.speed) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });

                // Clamps the range to the records actually collected. With two records and
                // defaults, end becomes 1 and start 1, so only the faster round counts. With no
                // records, start ends at 0 and end at -1, the loop is skipped and 0 is reported.
                if (end >= recordList.size()) {
                    end = recordList.size() - 1;
                }

                if (start > end) {
                    start = end;
                }

                if (start < 0) {
                    start = 0;
                }


                long totalTime = 0L;
                int totalSize = 0;
                for (int i = start; i <= end; i++) {
                    totalTime += recordList.get(i).spendTime;
                    totalSize += recordList.get(i).size;
                }

                long speed = 0L;
                if (totalTime != 0L) {
                    // Total bits over total time rather than a mean of round speeds, so longer
                    // rounds weigh more.
                    speed = totalSize * 1000L / (totalTime * 1024L);
                }

                // The final result is delivered even after a connection failure, in that case as
                // 0.
                if (listenerList != null) {
                    for (BandWidthListener listener : listenerList) {
                        listener.onFinalResult((int) speed);
                    }
                }

                logger.info("from " + start + " to " + end + " avg speed:" + speed + "kbit/s");
            }
        };

        t.start();
    }

    public void addListener(BandWidthListener listener) {
        listenerList.add(listener);
    }

    public void removeListener(BandWidthListener listener) {
        listenerList.remove(listener);
    }

    public void clearListeners() {
        listenerList.clear();
    }

    /**
     * One round: bits received, milliseconds spent (at least 1 from the caller) and the derived
     * Kbit/s.
     */
    static class Record {
        int size = 0;
        long spendTime = 0L;
        int speed = 0;

        public Record(long spendTime, int size) {
            this.spendTime = spendTime;
            this.size = size;
            this.speed = (int) (size * 1000L / (spendTime * 1024L));
        }
    }

}
