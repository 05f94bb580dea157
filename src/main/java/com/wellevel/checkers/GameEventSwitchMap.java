/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.wellevel.checkers;

class GameEventSwitchMap {
}
