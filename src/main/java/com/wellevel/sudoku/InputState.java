/*
 * Phases of CellInput: idle, choosing a board cell, choosing a digit.
 */
package com.wellevel.sudoku;

public enum InputState {
	NONE,
	COORD,
	DIGIT;
}
