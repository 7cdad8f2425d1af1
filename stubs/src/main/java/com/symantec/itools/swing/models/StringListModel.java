package com.symantec.itools.swing.models;

public class StringListModel {
}
