/*
 * Declares an empty final class with no fields or methods, so it holds no behavior.
 */
package com.telnelor.musicking.activity;

public final class ActivityPlaceholder {
}
