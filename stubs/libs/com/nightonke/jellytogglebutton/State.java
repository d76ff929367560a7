// Stand-in for com.nightonke:jellytogglebutton (not served): the side a toggle rests on.
package com.nightonke.jellytogglebutton;

public enum State {
    LEFT,
    RIGHT
}
