// Stand-in d'owo-ui : styles de curseur.
package io.wispforest.owo.ui.core;

public enum CursorStyle { HAND }
