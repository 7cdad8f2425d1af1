/*
 * Stand-in for the outside ModalDialog class: an AWT Dialog that is always modal.
 */
package symantec.itools.awt.util.dialog;

import java.awt.Dialog;
import java.awt.Frame;

public class ModalDialog extends Dialog
{
    public ModalDialog(Frame parent, String title)
    {
        super(parent, title, true);
    }
}
