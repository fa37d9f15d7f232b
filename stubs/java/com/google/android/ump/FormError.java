/*
 * Stand-in for a User Messaging Platform error; the app only receives it in listeners.
 */
package com.google.android.ump;

/**
 * Has no error code or message, unlike UMP's FormError.
 */
public class FormError {
}
