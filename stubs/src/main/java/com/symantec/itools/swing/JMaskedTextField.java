package com.symantec.itools.swing;

public class JMaskedTextField {
}
