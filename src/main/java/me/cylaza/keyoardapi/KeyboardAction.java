/*
 * Names the kind of key a keyboard click pressed.
 */
package me.cylaza.keyoardapi;

public enum KeyboardAction {
    ADD_LETTER,
    ADD_SPACE,
    BACKSPACE,
    CANCEL,
    CLEAR_TEXT,
    CONFIRM,
    TOGGLE_CAPS_LOCK;
}
