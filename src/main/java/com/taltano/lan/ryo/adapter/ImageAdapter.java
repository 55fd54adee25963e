/*
 * Same grid with offset 1, so model id 3 shows bztp3.
 */
package com.taltano.lan.ryo.adapter;

/**
 * Image page grid: model id 1 shows bztp1, id 30 shows bztp30.
 */
public class ImageAdapter extends FunctionAdapter {
    public ImageAdapter() {
        super(1);
    }
}
