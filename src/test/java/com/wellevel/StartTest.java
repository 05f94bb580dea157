package com.wellevel;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void newUserRegistersAndLogsIn() {
        App app = loginAs("alice");
        System.out.println(app.screen());
        assertTrue(app.screen().contains("alice"));
    }
}
