/*
 * Chains BoxCipher, Scrambler and SHA-1, then keeps hex digits 10 through 37 of the 40-digit hash:
 * a 28-character token.
 */
package com.wellevel.client.login;

public class TokenGenerator {

    public String generateToken(String input) {
        String step1 = new BoxCipher().shuffleBoxes(input);
        String step2 = new Scrambler().scramble(step1);
        String step3 = new Sha1Hasher().sha1(step2);
        String step4 = step3.substring(10, 38);
        return step4;
    }

}
