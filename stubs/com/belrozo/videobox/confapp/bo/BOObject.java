// Stand-in for the conference engine's breakout-room session object (BOObject); the code only carries it.
package com.belrozo.videobox.confapp.bo;

public class BOObject {
    public String boId;
    public String name;
}
