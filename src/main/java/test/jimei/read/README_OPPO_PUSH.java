/*
 * Empty class with no fields, methods or behaviour of any kind.
 */
package test.jimei.read;

public class README_OPPO_PUSH {
}
