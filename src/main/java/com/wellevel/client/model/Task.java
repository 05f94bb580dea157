/*
 * A unit of work, run by calling execute().
 */
package com.wellevel.client.model;

public interface Task {
    void execute();
}
