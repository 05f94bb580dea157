package com.wellevel.client.login;

/**
 * Categories a character is sorted into by its hash.
 */
enum BoxKind {
    ROCK,
    PAPER,
    SCISSORS,
    LIZARD
}
