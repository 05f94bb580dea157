/*
 * Four round outcomes: two let play continue, two end the game.
 */
package com.wellevel.pool.table.view;

public enum RoundResult
{
    CONTINUE_NORMAL,
    CONTINUE_SCRATCH,
    GAME_OVER_WIN,
    GAME_OVER_LOSE_SCRATCHED_BLACK;

}
