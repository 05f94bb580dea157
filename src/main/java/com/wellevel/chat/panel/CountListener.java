/*
 * Callback interface that receives a single Integer count.
 */
package com.wellevel.chat.panel;

public interface CountListener {
    void onCount(Integer count);
}
