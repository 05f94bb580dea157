/*
 * Shortens a string through rounds of rock-paper-scissors between consecutive character pairs. The
 * round count is the sum of the character codes modulo 255. The input is repeated to supply two
 * characters per round, and each round adds its winner, or both characters on a tie. For "ab", the
 * sum is 195, every pair is 'a','b', PAPER meets SCISSORS, and the result is 195 copies of 'b'.
 */
package com.wellevel.client.login;

/**
 * Reduces a string by pairing its characters and keeping one or both of each pair.
 */
public class Scrambler {

    /**
     * Character.hashCode returns the char value, so this sums the UTF-16 code units. A very long
     * input can overflow int to a negative sum, which leaves a negative remainder, so no rounds
     * run.
     */
    private int sumChars(String input) {
        int iterationSum = 0;
        for (int i = 0; i < input.length(); i++) {
            Character letter = input.charAt(i);
            iterationSum += letter.hashCode();
        } 
        return iterationSum;
    }

    public String scramble(String input) {
        String result;
        if (input == null || input.length() == 0) {
            result = "";
        } else {
            int iterationSum = sumChars(input);
            // Limit to 255 loops.
            iterationSum = iterationSum % 255;
            StringBuilder inputBuild = new StringBuilder();
            // Each round appends 2 × length characters, at least the two each round consumes, so
            // charAt(1) never runs past the end.
            for (int i = 0; i < iterationSum; i++) {
                inputBuild.append(input).append(input);
            }
            // Result accumulator.
            StringBuilder paperBuild = new StringBuilder();
            while (iterationSum > 0) {
                iterationSum--;
                // Consume the next two characters.
                Character OpponentA = inputBuild.charAt(0);
                Character OpponentB = inputBuild.charAt(1);
                inputBuild.delete(0, 2);
                // Char codes are never negative, so % 3 gives 0 (ROCK), 1 (PAPER) or 2 (SCISSORS).
                BoxKind user1 = BoxKind.values()[OpponentA.hashCode() % 3];
                BoxKind user2 = BoxKind.values()[OpponentB.hashCode() % 3];
                int victor;
                // victor is 1 when user1 wins, 2 when user2 wins and 0 on a tie: rock beats
                // scissors, paper beats rock, scissors beats paper.
                switch (user1) {
                    case ROCK:
                        switch (user2) {
                            case ROCK:
                                victor = 0;
                                break;
                            case PAPER:
                                victor = 2;
                                break;
                            case SCISSORS:
                                victor = 1;
                                break;
                            default:
                                throw new RuntimeException();
                        }
                        break;
                    case PAPER:
                        switch (user2) {
                            case ROCK:
                                victor = 1;
                                break;
                            case PAPER:
                                victor = 0;
                                break;
                            case SCISSORS:
                                victor = 2;
                                break;
                            default:
                                throw new RuntimeException();
                        }
                        break;
                    case SCISSORS:
                        switch (user2) {
                            case ROCK:
                                victor = 2;
                                break;
                            case PAPER:
                                victor = 1;
                                break;
                            case SCISSORS:
                                victor = 0;
                                break;
                            default:
                                throw new RuntimeException();
                        }
                        break;
                    default:
                        throw new RuntimeException();
                }
                // Each round adds one or two characters, so the output holds between one and two
                // times the round count.
                switch (victor) {
                    case 1:
                        // Take the letter selected by user1.
                        paperBuild.append(OpponentA);
                        break;
                    case 2:
                        // Take the letter selected by user2.
                        paperBuild.append(OpponentB);
                        break;
                    case 0:
                        // Draw: take both letters.
                        paperBuild.append(OpponentA).append(OpponentB);
                        break;
                }
            }
            result = paperBuild.toString();
        }
        return result;
    }
    
}
