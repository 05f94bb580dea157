/*
 * Chooses whether LocationPresenter fills spinners immediately or from server replies.
 */
package com.wellevel.profile.location;

public enum ProfileMode {
  EDIT_PROFILE,
  SEARCH_PROFILE,
}
