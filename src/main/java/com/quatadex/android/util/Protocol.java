package com.quatadex.android.util;

/**
 * Names used in the messages sent to the server.
 */
public class Protocol {

    public static class MC {

        public enum MessageGroup {
            CONDITION("condition"), ISSUE("issue");

            public final String group;

            MessageGroup(String group) {
                this.group = group;
            }
        }

        public enum MessageType {
            PROBLEM, FEEDBACK
        }
    }
}
