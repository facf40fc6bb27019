// Stand-in d'owo-ui : alignement horizontal (sans lui, à gauche).
package io.wispforest.owo.ui.core;

public enum HorizontalAlignment { CENTER }
