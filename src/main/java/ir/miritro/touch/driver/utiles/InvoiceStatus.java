/*
 * Sends an invoice id to a cash or a credit payment view model and reports the outcome to a
 * StatusInterface. Both paths share the same callback shape. A non-null result is turned into a
 * StatusModel and passed to onSuccess. A failure message is first shown through ErrorHandling and
 * then passed to onFailure.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Activity;

import ir.miritro.touch.driver.helper.ErrorHandling;
import ir.miritro.touch.driver.helper.model.OutputModelResult;
import ir.miritro.touch.driver.model.StatusModel;
import ir.miritro.touch.driver.viewModel.PaymentCashViewModel;
import ir.miritro.touch.driver.viewModel.PaymentCreditViewModel;
import ir.miritro.touch.driver.viewModel.interfaces.StatusInterface;
import ir.miritro.touch.driver.viewModel.interfaces.ViewModelInterface;

public class InvoiceStatus {

  PaymentCashViewModel cashViewModel;
  Activity activity;
  PaymentCreditViewModel creditViewModel;

  public InvoiceStatus(Activity activity) {
    this.activity = activity;
  }

  public void setStatus(int paymentType, String invoiceId, StatusInterface statusInterface) {
    // payment type 1 is cash, anything else is credit
    if (paymentType == 1)
      payCash(invoiceId, statusInterface);
    else
      payCredit(invoiceId, statusInterface);
  }

  /**
   * Each call builds a new view model and stores it in cashViewModel, replacing any earlier one.
   */
  private void payCash(String invoiceId, final StatusInterface statusInterface) {
    ViewModelInterface viewModelInterface = new ViewModelInterface() {

      @Override
      public void onSuccess(OutputModelResult outputModelResult) {

        // A null result calls neither onSuccess nor onFailure, so the caller gets no answer for
        // that request.
        if (outputModelResult != null) {
          statusInterface.onSuccess(toStatusModel(outputModelResult));
        }
      }

      @Override
      public void onFailure(String message) {
        // A failure goes on to the caller, which shows the message and stops its loading.
        new ErrorHandling().failureMessage(activity.getApplicationContext(), message);
        statusInterface.onFailure(message);
      }
    };
    cashViewModel = new PaymentCashViewModel(activity);
    cashViewModel.input(invoiceId, viewModelInterface);
  }

  /**
   * Same flow as payCash, with creditViewModel holding the view model; it too is replaced on each
   * call.
   */
  private void payCredit(String invoiceId, final StatusInterface statusInterface) {
    ViewModelInterface viewModelInterface = new ViewModelInterface() {

      @Override
      public void onSuccess(OutputModelResult outputModelResult) {
        if (outputModelResult != null) {
          statusInterface.onSuccess(toStatusModel(outputModelResult));
        }
      }

      @Override
      public void onFailure(String message) {
        // The message is shown using the application context, not the activity, before the
        // caller's onFailure runs.
        new ErrorHandling().failureMessage(activity.getApplicationContext(), message);
        statusInterface.onFailure(message);
      }
    };
    creditViewModel = new PaymentCreditViewModel(activity);
    creditViewModel.input(invoiceId, viewModelInterface);
  }

  /**
   * Copies only the success flag, the message and the unauthorized flag; any other values in the
   * result are dropped.
   */
  private StatusModel toStatusModel(OutputModelResult outputModelResult) {
    StatusModel model = new StatusModel();
    model.setSuccess(outputModelResult.getSuccess());
    model.setMsg(outputModelResult.getMessage());
    model.setUnauthorized(outputModelResult.getUnauthorized());
    return model;
  }


}
