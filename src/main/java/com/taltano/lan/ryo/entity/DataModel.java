/*
 * Plain holder; the grid adapters use only id to choose the picture.
 */
package com.taltano.lan.ryo.entity;

/**
 * One picture of a grid.
 */
public class DataModel {
    public int id;
    public String title;
    public String img;
}
