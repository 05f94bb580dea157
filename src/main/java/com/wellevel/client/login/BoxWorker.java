/*
 * Runs as a thread that takes characters from its input queue and answers each one with two
 * BoxState values, first on output1 and then on output2. Each answer comes from the character's
 * code plus a box-specific offset, reduced modulo 3 to an ordinal. The same character and box
 * index therefore always give the same pair.
 */
package com.wellevel.client.login;

import java.util.concurrent.BlockingQueue;

/**
 * Represents a black-box worker.
 */
class BoxWorker extends Thread {

    final BoxCipher cipher;
    private BlockingQueue<Character> input;
    private BlockingQueue<BoxState> output1;
    private BlockingQueue<BoxState> output2;
    private int boxIndex;

    public BoxWorker(BoxCipher cipher, int boxIndex, BlockingQueue<Character> input, BlockingQueue<BoxState> output1, BlockingQueue<BoxState> output2) {
        super("Box");
        this.boxIndex = boxIndex;
        this.cipher = cipher;
        this.input = input;
        this.output1 = output1;
        this.output2 = output2;
    }

    @Override
    public void run() {
        try {
            // No exit condition; only an interrupt while blocked in take or put ends the thread.
            while (true) {
                Character observed = input.take();
                int hashcode = observed.hashCode();
                // Example: for 'a' (97) in box 2, 97+14 = 111 and 111 % 3 = 0, giving FORWARD;
                // then 97+22 = 119 and 119 % 3 = 2, giving CENTER.
                int a = hashcode + 7 * boxIndex;
                int b = a % 3;
                BoxState forward = BoxState.values()[b];
                output1.put(forward);
                hashcode = observed.hashCode();
                a = hashcode + 11 * boxIndex;
                b = a % 3;
                BoxState backward = BoxState.values()[b];
                output2.put(backward);
            }
        } catch (InterruptedException e) {
            // Thread only terminates on interrupt. This behavior is expected and normal.
        }
    }
}
