/*
 * Sorts an array of files in place, newest last-modified first, and returns the same array.
 */
package com.valvitec.redshop.utils;

import java.io.File;

/**
 * 冒泡排序
 */
public class BubbleSort {
    public static File[] bubbleSort(File[] arr){
        // Each pass leaves the newest remaining file at index i; zero or one file is returned
        // untouched.
        for (int i = 0; i < arr.length - 1; i++) {
            for(int j = i+1;j < arr.length;j++){
                //当大于前面的数时，就交换位置
                if(arr[i].lastModified() < arr[j].lastModified()){
                    File temp = arr[i];
                    arr[i] = arr[j];
                    arr[j] = temp;
                }
            }
        }
        return arr;
    }
}
