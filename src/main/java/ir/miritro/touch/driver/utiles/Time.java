/*
 * Keeps device time in step with server time by storing an offset in seconds under the servertime
 * key of AppController's TinyDB. getTimeFromInternet fetches the server time through
 * TimeViewModel, saves server minus device seconds and reports the corrected time. getTime later
 * adds the saved offset to the current device seconds without a request. Device time is
 * currentTimeMillis divided by 1000, so the server value must also be in whole seconds.
 */
package ir.miritro.touch.driver.utiles;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.viewModel.TimeViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

public class Time {

  private Context context;
  private TimeViewModel timeViewModel;
  private static String logTag = "Time";

  public Time(Context context) {
    this.context = context;
  }

  /**
   * True only when the AUTO_TIME global setting equals 1; if the setting is missing, the stack
   * trace is printed and the result is false.
   */
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  public Boolean isAutoTime() {
    Boolean timeEnabled = false;
    try {
      if (Settings.Global.getInt(context.getContentResolver(),
        Settings.Global.AUTO_TIME) == 1) {
        timeEnabled = true;
        System.out.println("isEnabled");
      }

    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
    }
    return timeEnabled;
  }

  public void getTimeFromInternet(final ViewModelInterface buzzInterface) {
    ViewModelInterface viewModelInterface = new ViewModelInterface() {
      @Override
      public void onSuccess(OutputModelResult outputModelResult) {

        // A null result triggers no callback at all.
        if (outputModelResult != null) {


          // Below API 17, Settings.Global is unavailable, so the offset is saved without checking
          // automatic time.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            long su = Long.parseLong(outputModelResult.getValueStr());
            long tm = (System.currentTimeMillis() / 1000);
            long timeDifference = timeDifference(su, tm);
            AppController.getTinyDB().saveValueLong("servertime", timeDifference);
            buzzInterface.onSuccess(buildResult(true, addTimes(tm, timeDifference)));
          } else {
            if (isAutoTime()) {
              // A non-numeric value string throws NumberFormatException out of this callback.
              // Example: server 1,000,100 and device 1,000,000 give an offset of 100, which is
              // saved and returned as the time 1,000,100.
              long su = Long.parseLong(outputModelResult.getValueStr());
              long tm = (System.currentTimeMillis() / 1000);
              long timeDifference = timeDifference(su, tm);
              Log.e(logTag, "su server time" + su + " " + Util.convertUnixToTime(su));
              Log.e(logTag, "su unix time" + tm + " " + Util.convertUnixToTime(tm));
              Log.e(logTag, "su time diff " + timeDifference);
              AppController.getTinyDB().saveValueLong("servertime", timeDifference);
              buzzInterface.onSuccess(buildResult(true, addTimes(tm, timeDifference)));
            } else {
              // With automatic time off, success false and value 0 are returned, and the saved
              // offset is left unchanged.
              buzzInterface.onSuccess(buildResult(false, 0));
            }
          }
        }
      }

      @Override
      public void onFailure(String message) {
        // A failed request still reports success, using the last saved offset to correct the
        // device time.
        new ErrorHandling().failureMessage(context, message);
        long tm = (System.currentTimeMillis() / 1000);
        long timeDifference = AppController.getTinyDB().getValueLong("servertime");
        buzzInterface.onSuccess(buildResult(true, addTimes(tm, timeDifference)));
      }
    };
    timeViewModel = new TimeViewModel(context);
    timeViewModel.input(viewModelInterface);
  }

  /**
   * Example: a saved offset of 100 and a device time of 1,000,050 seconds return 1,000,150.
   */
  public long getTime() {
    long tm = (System.currentTimeMillis() / 1000);
    long timeDifference = AppController.getTinyDB().getValueLong("servertime");
    tm = addTimes(tm, timeDifference);
    return tm;
  }

  public void dispose() {

  }

  private OutputModelResult buildResult(boolean result, long value) {
    OutputModelResult outputModelResult = new OutputModelResult();
    outputModelResult.setSuccess(result);
    outputModelResult.setValueLong(value);
    return outputModelResult;
  }

  private long timeDifference(long su, long tm) {
    return su - tm;
  }

  private long addTimes(long tm, long timeDifference) {
    tm += timeDifference;
    return tm;
  }


}
