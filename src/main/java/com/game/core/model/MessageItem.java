/*
 * Wraps one fact's text unchanged; it holds nothing else and never changes.
 */
package com.game.core.model;

/** One EV fact collected into the EduBank. */
public class MessageItem {
    private final String text;

    public MessageItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
