/*
 * Keeps the selected categories, sub-categories, dates and types as mutable string sets on the
 * Application object, so every activity reads and changes the same sets.
 */
package com.renviro;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the schedule filters the user selected, for the whole process.
 */
public class MainApplication extends Application {
    /**
     * Each set starts empty, and the sets are lost when the process ends.
     */
    public Set<String> selectedCategoryFilter = new HashSet<>();
    public Set<String> selectedSubCategoryFilter = new HashSet<>();
    public Set<String> selectedDateFilter = new HashSet<>();
    public Set<String> selectedTypeFilter = new HashSet<>();
}
