/*
 * Service and game kinds. AppConfig's game and room tables key their entries by these, and a kind
 * missing from the game table gets null from the game lookups.
 */
package com.wellevel.client.model;

public enum ServiceType {
    USER,
    CHAT,
    CONNECT4,
    PRIVCHAT,
    MAIL,
    USERLIST,
    LIVEUSER,
    PROFILE,
    CHECKERS,
    CHESS,
    OTHELLO,
    MODERATOR,
    USERSETTINGS,
    POOL,
    REMOTEDEBUG,
    SUDOKU,
    MEMORY,
    BOCCE,
    BOXES,
    BATTLESHIPS,
    OXO,
    FORUM,
    ADS,
    ADMIN,
    CRUSH,
    BOARDCOL,
    CHAT2
}
