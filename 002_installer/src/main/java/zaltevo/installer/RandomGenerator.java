/*
 * Sets RANDOM_NUMBER to a random integer taken from $RANDOM_MIN$ and $RANDOM_MAX$, with fallbacks
 * for missing or bad bounds.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.util.Random;

/**
 * Generates a random integer between minimum and maximum value. 
 * The integer is assigned to the variable RANDOM_NUMBER.
*/


public class RandomGenerator extends CustomCodeAction
{

   private static final String RANDOM_NUMBER = "RANDOM_NUMBER";
   private static final String RANDOM_MIN = "$RANDOM_MIN$";
   private static final String RANDOM_MAX = "$RANDOM_MAX$";


  /**
  * Generate a random number between low and high.
  *
  */
   public void install(InstallerProxy ip) throws InstallException
   {
       Random r = new Random();
       String low = ip.substitute(RANDOM_MIN);
       String high = ip.substitute(RANDOM_MAX);
       int lowInt = 0;
       int highInt = Integer.MAX_VALUE;

       // A minimum of zero or less, or one that does not parse, becomes 0; a maximum that does not
       // parse or is below the minimum becomes Integer.MAX_VALUE.
       try {lowInt = Integer.parseInt(low); if(lowInt <= 0) lowInt = 0;} catch(NumberFormatException e){}
       try {highInt = Integer.parseInt(high); if(highInt < lowInt) highInt = Integer.MAX_VALUE;} catch(NumberFormatException e){}

       // nextInt's bound is exclusive, so min 5 and max 10 give 5 to 9; equal bounds give the
       // minimum. Since lowInt is at least 0, highInt - lowInt cannot overflow.
       int rint = (highInt > lowInt) ? r.nextInt(highInt - lowInt) + lowInt : lowInt;

       ip.setVariable(RANDOM_NUMBER,rint+"");
       System.out.println("RandomGenerator custom action generated: "+rint);
   }

   public void uninstall(UninstallerProxy up) throws InstallException {}

   public String getInstallStatusMessage() {return "";}
   public String getUninstallStatusMessage() {return "";}
}
