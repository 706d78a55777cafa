/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.flutter_juscall;

public class DataBindingTriggerClass {
}
