/*
 * Declares an enum with no constants, so only null can hold this type.
 */
package com.wellevel.b.b.chat;

public enum ChatEventKind {
    ;
}
