/*
 * Transforms a string by tripling it and cutting it into three-character groups. The second and
 * third characters of each group go to two BoxWorker threads, and each worker answers with two
 * BoxState values. Those answers and the parity of the group's first character decide whether that
 * group adds zero, one or two characters. The workers are started at the start of each call and
 * interrupted at its end.
 */
package com.wellevel.client.login;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Shuffles a string by running its characters through two worker boxes.
 */
public class BoxCipher {

    public String shuffleBoxes(String input) {
        String shuffled = null;
        try {
            // Setup the pipelines.
            BlockingQueue<Character> box1In = new LinkedBlockingQueue<Character>();
            // Each worker has its own input queue plus separate queues for its first and second
            // answer, so replies are never mixed.
            BlockingQueue<BoxState> user1In = new LinkedBlockingQueue<BoxState>();
            BlockingQueue<BoxState> box1Out = new LinkedBlockingQueue<BoxState>();
            BlockingQueue<Character> box2In = new LinkedBlockingQueue<Character>();
            BlockingQueue<BoxState> user2In = new LinkedBlockingQueue<BoxState>();
            BlockingQueue<BoxState> box2Out = new LinkedBlockingQueue<BoxState>();
            BoxWorker box1 = new BoxWorker(this, 1, box1In, user1In, box1Out);
            box1.start();
            BoxWorker box2 = new BoxWorker(this, 2, box2In, user2In, box2Out);
            box2.start();
            int currentBox = 1;
            Character boxA, boxB, boxC;
            shuffled = "";
            // Tripling makes the length a multiple of three, so charAt(i+2) stays in range; an
            // empty input skips the loop and returns an empty string.
            String threeCharPairs = input + input + input;
            for (int i = 0; i < threeCharPairs.length();) {
                boxA = threeCharPairs.charAt(i);
                boxB = threeCharPairs.charAt(i+1);
                boxC = threeCharPairs.charAt(i+2);
                i += 3;

                // Each box answers one character with two states.
                box1In.put(boxB);
                BoxState box1Forward = user1In.take();
                BoxState box1Backward = box1Out.take();
                box2In.put(boxC);
                BoxState box2Forward = user2In.take();
                BoxState box2Backward = box2Out.take();
                
                // Parity checks on the first character of the triple.
                boolean itemAIsEven = (int) (boxA + 13) % 2 == 0;
                // The first flag is true when boxA's code is odd; the second is true when its
                // upper-case code is even. Example, input "a": the group is 'a','a','a', box 1
                // answers CENTER, 97+13 is even, so the first branch appends 'a' and the result is
                // "a".
                boolean itemCIsEven = (int) (Character.toUpperCase(boxA) + 26) % 2 == 0;
                // A continue skips the currentBox toggle below, so the preferred box switches only
                // after a group that reaches the final comparison.
                if (currentBox == 1) {
                    if (itemAIsEven && box1Forward == BoxState.CENTER) {
                        shuffled += boxB;
                        continue;
                    } else if (itemCIsEven && box2Forward == BoxState.CENTER) {
                        shuffled += boxC;
                        continue;
                    }                    
                } else {
                    if (itemCIsEven && box2Forward == BoxState.CENTER) {
                        shuffled += boxC;
                        continue;
                    } else if (itemAIsEven && box1Forward == BoxState.CENTER) {
                        shuffled += boxB;
                        continue;
                    }                     
                }

                // Compare each box's first state with the other box's second state.
                if (box1Forward != box2Backward) {
                    shuffled += boxB;
                }
                // This test runs independently of the one above, so a group reaching this point
                // adds boxB, boxC, both or nothing.
                if (box2Forward != box1Backward) {
                    shuffled += boxC;
                }

                // Alternate which box is checked first.
                currentBox = 3 - currentBox;

            }
            // Interrupting makes each worker's blocked take throw, which ends its loop; otherwise
            // both threads would keep waiting.
            box1.interrupt();
            box2.interrupt();
        } catch (InterruptedException e) {
            e.printStackTrace();
            System.exit(1);
            shuffled = null;
        }
        return shuffled;
    }
    
}
