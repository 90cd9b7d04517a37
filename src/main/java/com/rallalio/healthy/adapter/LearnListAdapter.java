package com.rallalio.healthy.adapter;

/**
 * The category's class grid, drawn like the home class grid.
 */
public class LearnListAdapter extends HomeAdapter {
}
