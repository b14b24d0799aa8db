package com.soltevo.apg.sra.svc.device;

/**
*
* This enum is for Async Mirror Write Mode.
*
*/

public enum MirrorWriteMode {
  /**
   * forNumber matches on these numbers, so they must stay distinct.
   */
  SYNCHRONOUS(0),
  ASYNCHRONOUS(1),
  CONSISTENT_ASYNC(2);


  private final int number;

  MirrorWriteMode(int number) {
    this.number = number;
  }

  /**
   * Returns the MirrorWriteMode corresponding with the given number.
   *
   * @param n the number of the desired MirrorWriteMode type.
   * @return a MirrorWriteMode corresponding to the given number, or null if not found.
   */
  public static MirrorWriteMode forNumber(int n) {
    // Any number other than 0, 1 or 2 (for example -1 or 3) yields null.
    for (MirrorWriteMode mode : MirrorWriteMode.values()) {
      if (mode.number == n) {
        return mode;
      }
    }

    return null;
  }

  public int getNumber() {
    return number;
  }
}
