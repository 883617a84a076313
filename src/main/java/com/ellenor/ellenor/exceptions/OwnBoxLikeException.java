/*
 * Checked exception type with no fields or behaviour of its own.
 */
package com.ellenor.ellenor.exceptions;

public class OwnBoxLikeException extends Exception {
}
