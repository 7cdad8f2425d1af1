/*
 * Stand-in for the outside StringListModel class, which only the db binding classes that are not built yet
 * use; its members come with them.
 */
package com.symantec.itools.swing.models;

public class StringListModel {
}
