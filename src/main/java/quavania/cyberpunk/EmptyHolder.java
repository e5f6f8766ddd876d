/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package quavania.cyberpunk;

class EmptyHolder {}
