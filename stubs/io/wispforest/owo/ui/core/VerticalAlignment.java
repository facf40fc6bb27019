// Stand-in d'owo-ui : alignement vertical (sans lui, en haut).
package io.wispforest.owo.ui.core;

public enum VerticalAlignment { CENTER }
