/*
 * Holds one invoice record as a flat set of fields that Gson fills from JSON or writes back to
 * JSON, and that Java serialization can copy as a whole. Each private field is bound to a JSON key
 * by its @SerializedName annotation, and Gson reads and writes the fields directly by reflection,
 * so the getters and setters serve only other Java code. The class does no arithmetic, conversion
 * or validation: several figures arrive both as text and as a numeric *_val field, and many cost
 * and time figures come as plain and after-redirect variants, but every one is stored and returned
 * exactly as given, with no link kept between them. No calls need to happen in any order, and the
 * only state is the fields themselves.
 */
package ir.miritro.touch.driver.helper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Has no declared constructor, so the implicit no-arg one is used and every field starts as null,
 * 0, 0.0 or false until a setter or Gson assigns it. No serialVersionUID is declared, so the JVM
 * derives one from the class's members; adding, removing or retyping a member changes it, and
 * instances serialized before such a change then fail to deserialize.
 */
public class InvoiceOutModel implements Serializable {

    /**
     * Writes _payableAmountVal, the field bound to the key "_payableAmount_val". It is a different
     * field from payableAmountVal, which is bound to "payableAmount_val" and reached through
     * setPayableAmountVal, so setting 5000.0 here leaves getPayableAmountVal unchanged.
     */
    public void set_payableAmountVal(double _payableAmountVal) {
        this._payableAmountVal = _payableAmountVal;
    }

    /**
     * Reads the same _payableAmountVal field that _getPayableAmountVal returns, so both getters
     * always agree.
     */
    public double get_payableAmountVal() {
        return _payableAmountVal;
    }

    /**
     * Duplicates set_payableAmountVal: both assign the same field, so whichever of the two is
     * called last decides the stored value.
     */
    public void _setPayableAmountVal(double value) {
        this._payableAmountVal = value;
    }

    /**
     * Returns the same field as get_payableAmountVal. Neither getter falls back to
     * payableAmountVal when this field was never set; it then returns 0.0.
     */
    public double _getPayableAmountVal() {
        return this._payableAmountVal;
    }

    /**
     * Stores the text form only. incomAmount_val is a separate field with its own setter, so
     * setting "12,000" here does not change the numeric value, and the two can drift apart unless
     * both are set.
     */
    public void setIncomAmount(String incomAmount) {
        this.incomAmount = incomAmount;
    }

    public void setIncomAmount_val(double incomAmount_val) {
        this.incomAmount_val = incomAmount_val;
    }

    /**
     * Bound to the key "payableAmountInApp". Like the other payable figures it is stored
     * independently: nothing here derives it from payableAmount or from any of the *_val amounts.
     */
    public void setPayableAmountInApp(String payableAmountInApp) {
        this.payableAmountInApp = payableAmountInApp;
    }

    public String getPayableAmountInApp() {
        return payableAmountInApp;
    }

    public String getIncomAmount() {
        return this.incomAmount;
    }

    public double getIncomAmount_val() {
        return this.incomAmount_val;
    }

    /**
     * The field is bound to "TotalPayableScore" with a leading capital. Gson matches keys
     * case-sensitively, so a payload that sends "totalPayableScore" leaves this value at 0.0.
     */
    public void setTotalPayableScore(double value) {
        this.totalPayableScore = value;
    }

    public double getTotalPayableScore() {
        return this.totalPayableScore;
    }

    /**
     * plaqueNo and plaqueNoSerial are separate strings under separate keys; this setter never
     * touches the serial part.
     */
    public void setPlaqueNo(String plaqueNo) {
        this.plaqueNo = plaqueNo;
    }

    public String getPlaqueNo() {
        return this.plaqueNo;
    }

    public void setExtraServicesCostVal(double value) {
        this.extraServicesCostVal = value;
    }

    public double getExtraServicesCostVal() {
        return this.extraServicesCostVal;
    }

    public void setDiscount(String value) {
        this.discount = value;
    }

    public String getDiscount() {
        return this.discount;
    }

    public void setPlaqueNoSerial(String value) {
        this.plaqueNoSerial = value;
    }

    public String getPlaqueNoSerial() {
        return this.plaqueNoSerial;
    }

    /**
     * Unlike most *Val pairs in this class, both invoiceUri and invoiceUriVal are strings, bound
     * to "invoiceUri" and "invoiceUri_val", and neither is derived from the other.
     */
    public void setInvoiceUri(String value) {
        this.invoiceUri = value;
    }

    public String getInvoiceUri() {
        return this.invoiceUri;
    }

    /**
     * Takes a boxed Boolean, so null is accepted and stored. It is also what the field holds when
     * the JSON omits the key or sends null.
     */
    public void setPaymentByReqUser(Boolean value) {
        this.paymentByReqUser = value;
    }

    /**
     * Returns the boxed value, so a caller that assigns it to a primitive boolean gets a
     * NullPointerException when the field is null. JavaBeans introspection treats an is-prefixed
     * getter as a property accessor only when it returns primitive boolean, so bean-based tools
     * may not see this as a property.
     */
    public Boolean isPaymentByReqUser() {
        return this.paymentByReqUser;
    }

    /**
     * The after-redirect pause and traffic costs are separate fields from their plain
     * counterparts; setting one never updates the other or any total.
     */
    public void setCostTripPauseSecNightAfterRedirect(double value) {
        this.costTripPauseSecNightAfterRedirect = value;
    }

    public double getCostTripPauseSecNightAfterRedirect() {
        return this.costTripPauseSecNightAfterRedirect;
    }

    /**
     * Kept as an int. When Gson reads the key, an integral JSON number such as 1200 or 1200.0 is
     * accepted, while 1200.5 or a value beyond the int range is rejected and parsing fails.
     */
    public void setDayShiftEndMin(int value) {
        this.dayShiftEndMin = value;
    }

    public int getDayShiftEndMin() {
        return this.dayShiftEndMin;
    }

    public void setCarClassIncreasePercentOneMeter(double value) {
        this.carClassIncreasePercentOneMeter = value;
    }

    public double getCarClassIncreasePercentOneMeter() {
        return this.carClassIncreasePercentOneMeter;
    }

    public void setTripAmountVal(double value) {
        this.tripAmountVal = value;
    }

    public double getTripAmountVal() {
        return this.tripAmountVal;
    }

    public void setCostNightDistance(double value) {
        this.costNightDistance = value;
    }

    public double getCostNightDistance() {
        return this.costNightDistance;
    }

    public void setExtraServicesCost(String value) {
        this.extraServicesCost = value;
    }

    public String getExtraServicesCost() {
        return this.extraServicesCost;
    }

    public void setCostTotalDistanceAfterRedirect(double value) {
        this.costTotalDistanceAfterRedirect = value;
    }

    public double getCostTotalDistanceAfterRedirect() {
        return this.costTotalDistanceAfterRedirect;
    }

    /**
     * Bound to the all-lowercase key "passengerid". It is a long, so identifiers above the int
     * range are kept exactly, unlike tripIdVal and invoiceId, which are int.
     */
    public void setPassengerid(long value) {
        this.passengerid = value;
    }

    public long getPassengerid() {
        return passengerid;
    }

    public void setRedirectStatus(String value) {
        this.redirectStatus = value;
    }

    public String getRedirectStatus() {
        return this.redirectStatus;
    }

    /**
     * The field is bound to "TimicFareIsFixCost", spelled as it stands and with a capital T; the
     * key must match exactly for Gson to fill it.
     */
    public void setTimicFareIsFixCost(Boolean value) {
        this.timicFareIsFixCost = value;
    }

    public Boolean isTimicFareIsFixCost() {
        return this.timicFareIsFixCost;
    }

    public void setEstimatedTime(String value) {
        this.estimatedTime = value;
    }

    public String getEstimatedTime() {
        return this.estimatedTime;
    }

    public void setOneSecondStopCost(double value) {
        this.oneSecondStopCost = value;
    }

    public double getOneSecondStopCost() {
        return this.oneSecondStopCost;
    }

    public void setTripPauseTimeApplied(Boolean value) {
        this.tripPauseTimeApplied = value;
    }

    public Boolean isTripPauseTimeApplied() {
        return this.tripPauseTimeApplied;
    }

    /**
     * tripAmount holds text while tripAmountVal holds a double under "tripAmount_val"; the class
     * never parses or formats between them.
     */
    public void setTripAmount(String value) {
        this.tripAmount = value;
    }

    public String getTripAmount() {
        return this.tripAmount;
    }

    public void setRedirectIsValid(Boolean value) {
        this.redirectIsValid = value;
    }

    public Boolean isRedirectIsValid() {
        return this.redirectIsValid;
    }

    public void setCostAc(double value) {
        this.costAc = value;
    }

    public double getCostAc() {
        return this.costAc;
    }

    public void setAcIncreasePercentOneMeter(double value) {
        this.acIncreasePercentOneMeter = value;
    }

    public double getAcIncreasePercentOneMeter() {
        return this.acIncreasePercentOneMeter;
    }

    public void setNightIncreasePercent(double value) {
        this.nightIncreasePercent = value;
    }

    public double getNightIncreasePercent() {
        return this.nightIncreasePercent;
    }

    /**
     * Stored on its own: nothing checks that it equals tripPauseSecDay plus tripPauseSecNight.
     * With day set to 30 and night to 20, the total stays at whatever was last assigned here, not
     * 50.
     */
    public void setTripPauseSecTotal(long value) {
        this.tripPauseSecTotal = value;
    }

    public long getTripPauseSecTotal() {
        return this.tripPauseSecTotal;
    }

    /**
     * Bound to "tchprom_num_val" as an int; it is stored separately from tchpromCostUnitVal and
     * tchpromCostItemsVal, and no product of the two is computed here.
     */
    public void setTchpromNumVal(int value) {
        this.tchpromNumVal = value;
    }

    public int getTchpromNumVal() {
        return this.tchpromNumVal;
    }

    public void setCostTripTrafficDelayNight(double value) {
        this.costTripTrafficDelayNight = value;
    }

    public double getCostTripTrafficDelayNight() {
        return this.costTripTrafficDelayNight;
    }

    public void setTrafficOneSecDelayCost(double value) {
        this.trafficOneSecDelayCost = value;
    }

    public double getTrafficOneSecDelayCost() {
        return this.trafficOneSecDelayCost;
    }

    /**
     * driverId is a long under "driverId", and driver is a separate string under "driver"; setting
     * one does not affect the other.
     */
    public void setDriverId(long value) {
        this.driverId = value;
    }

    public long getDriverId() {
        return this.driverId;
    }

    public void setDriver(String value) {
        this.driver = value;
    }

    public String getDriver() {
        return this.driver;
    }

    public void setPassenger(String value) {
        this.passenger = value;
    }

    public String getPassenger() {
        return this.passenger;
    }

    /**
     * Bound to "payableAmount_AsScore_val". It is not computed from payableAmountVal or
     * scoreToRialsRate; it holds only what was set or parsed.
     */
    public void setPayableAmountAsScoreVal(double value) {
        this.payableAmountAsScoreVal = value;
    }

    public double getPayableAmountAsScoreVal() {
        return this.payableAmountAsScoreVal;
    }

    public void setCostTripTrafficDelayDay(double value) {
        this.costTripTrafficDelayDay = value;
    }

    public double getCostTripTrafficDelayDay() {
        return this.costTripTrafficDelayDay;
    }

    public void setEstimatedDistance(String value) {
        this.estimatedDistance = value;
    }

    public String getEstimatedDistance() {
        return this.estimatedDistance;
    }

    /**
     * endTimeVal is a long under "endTime_val", alongside the string endTime under "endTime"; the
     * two are kept independently, as are startTime and startTimeVal.
     */
    public void setEndTimeVal(long value) {
        this.endTimeVal = value;
    }

    public long getEndTimeVal() {
        return this.endTimeVal;
    }

    public void setExtraTimeSec(long value) {
        this.extraTimeSec = value;
    }

    public long getExtraTimeSec() {
        return this.extraTimeSec;
    }

    public void setTripStatusVal(String value) {
        this.tripStatusVal = value;
    }

    public String getTripStatusVal() {
        return this.tripStatusVal;
    }

    /**
     * The field and its key are spelled "requstTime", while the numeric companion uses
     * "requestTime_val". Both spellings must be kept as they are for Gson to fill these fields.
     */
    public void setRequstTime(String requstTime) {
        this.requstTime = requstTime;
    }

    public String getRequstTime() {
        return requstTime;
    }

    public void setEstimatedAmount(double value) {
        this.estimatedAmount = value;
    }

    public double getEstimatedAmount() {
        return this.estimatedAmount;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getStatus() {
        return this.status;
    }

    public void setPasscomment(String value) {
        this.passcomment = value;
    }

    public String getPasscomment() {
        return this.passcomment;
    }

    /**
     * Held as an int under "scoreToRialsRate"; this class applies it to no amount, so any
     * conversion between score and money happens in the caller.
     */
    public void setScoreToRialsRate(int value) {
        this.scoreToRialsRate = value;
    }

    public int getScoreToRialsRate() {
        return this.scoreToRialsRate;
    }

    /**
     * The traffic-delay second counts are int, while the pause second counts are long. A JSON
     * value above the int range, such as 3000000000, is rejected for these fields but accepted for
     * the pause ones.
     */
    public void setTripTrafficDelaySecDayAfterRedirect(int value) {
        this.tripTrafficDelaySecDayAfterRedirect = value;
    }

    public int getTripTrafficDelaySecDayAfterRedirect() {
        return this.tripTrafficDelaySecDayAfterRedirect;
    }

    /**
     * Boxed, so it can hold true, false or null. When Gson meets a quoted string for a Boolean
     * field it parses it with Boolean.parseBoolean, so "true" gives true and any other text gives
     * false.
     */
    public void setBabyServiceRequest(Boolean value) {
        this.babyServiceRequest = value;
    }

    public Boolean isBabyServiceRequest() {
        return this.babyServiceRequest;
    }

    /**
     * tripId is the string under "tripId"; tripIdVal is a separate int under "tripId_val". Setting
     * one does not update the other.
     */
    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setInvoiceUriVal(String value) {
        this.invoiceUriVal = value;
    }

    public String getInvoiceUriVal() {
        return this.invoiceUriVal;
    }

    public void setPayableAmount(String value) {
        this.payableAmount = value;
    }

    public String getPayableAmount() {
        return this.payableAmount;
    }

    public void setTripPauseSecDay(long value) {
        this.tripPauseSecDay = value;
    }

    public long getTripPauseSecDay() {
        return this.tripPauseSecDay;
    }

    /**
     * cellphone ("cellphone") and passengerCellphone ("passenger_cellphone") are two distinct
     * fields under two keys; nothing here copies one into the other.
     */
    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCostEntranceWithNightIncVal(double value) {
        this.costEntranceWithNightIncVal = value;
    }

    public double getCostEntranceWithNightIncVal() {
        return this.costEntranceWithNightIncVal;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setSweepStatus(String sweepStatus) {
        this.sweepStatus = sweepStatus;
    }

    public String getSweepStatus() {
        return sweepStatus;
    }

    /**
     * Bound to "payableAmountWithOrder_val". It sits beside the text form payableAmountWithOrder
     * and the score form payableAmountWithOrderAsScoreVal, each stored separately.
     */
    public void setPayableAmountWithOrderVal(double payableAmountWithOrderVal) {
        this.payableAmountWithOrderVal = payableAmountWithOrderVal;
    }

    public double getPayableAmountWithOrderVal() {
        return payableAmountWithOrderVal;
    }

    public void setExtraSecCost(double value) {
        this.extraSecCost = value;
    }

    public double getExtraSecCost() {
        return this.extraSecCost;
    }

    public void setRedirectTime(long value) {
        this.redirectTime = value;
    }

    public long getRedirectTime() {
        return this.redirectTime;
    }

    public void setDayDistance(double dayDistance) {
        this.dayDistance = dayDistance;
    }

    public double getDayDistance() {
        return dayDistance;
    }

    public void setEstimatedTimeVal(int value) {
        this.estimatedTimeVal = value;
    }

    public int getEstimatedTimeVal() {
        return this.estimatedTimeVal;
    }

    public void setPassengerCellphone(String passengerCellphone) {
        this.passengerCellphone = passengerCellphone;
    }

    public String getPassengerCellphone() {
        return passengerCellphone;
    }

    public void setCostDayDistance(double costDayDistance) {
        this.costDayDistance = costDayDistance;
    }

    public double getCostDayDistance() {
        return costDayDistance;
    }

    public void setCostTotalDistance(double value) {
        this.costTotalDistance = value;
    }

    public double getCostTotalDistance() {
        return this.costTotalDistance;
    }

    /**
     * Accepts an int but stores it in a double field, so 3 is kept as 3.0 and the getter returns a
     * double. Gson writes the field directly, so a parsed JSON value such as 2.5 keeps its
     * fraction even though this setter can only supply whole numbers.
     */
    public void setFixTelrance(int value) {
        this.fixTelrance = value;
    }

    public double getFixTelrance() {
        return this.fixTelrance;
    }

    public void setPayableAmountWithOrder(String value) {
        this.payableAmountWithOrder = value;
    }

    public String getPayableAmountWithOrder() {
        return this.payableAmountWithOrder;
    }

    /**
     * The name and its key are spelled "diverOsType" as they stand, while the passenger
     * counterpart is "passengerOsType"; the key spelling must not be changed if the payload uses
     * it.
     */
    public void setDiverOsType(int value) {
        this.diverOsType = value;
    }

    public int getDiverOsType() {
        return this.diverOsType;
    }

    public void setCostTripPauseSecDay(double value) {
        this.costTripPauseSecDay = value;
    }

    public double getCostTripPauseSecDay() {
        return this.costTripPauseSecDay;
    }

    /**
     * Held as an int under "invoiceId"; integral JSON numbers within the int range are accepted,
     * and anything fractional or larger is rejected when parsing.
     */
    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCostBabyService(double value) {
        this.costBabyService = value;
    }

    public double getCostBabyService() {
        return this.costBabyService;
    }

    public void setTripPauseSecDayAfterRedirect(long value) {
        this.tripPauseSecDayAfterRedirect = value;
    }

    public long getTripPauseSecDayAfterRedirect() {
        return this.tripPauseSecDayAfterRedirect;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setServiceType(String value) {
        this.serviceType = value;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setEstimatedDistanceVal(double value) {
        this.estimatedDistanceVal = value;
    }

    public double getEstimatedDistanceVal() {
        return this.estimatedDistanceVal;
    }

    public void setDriverEval(String value) {
        this.driverEval = value;
    }

    public String getDriverEval() {
        return this.driverEval;
    }

    /**
     * Boxed like the other request flags, so an omitted key leaves null rather than false; a
     * caller testing it should compare with Boolean.TRUE or check for null first.
     */
    public void setAcRequest(Boolean acRequest) {
        this.acRequest = acRequest;
    }

    public Boolean isAcRequest() {
        return acRequest;
    }

    public void setCostTripTrafficDelayTotalSec(double costTripTrafficDelayTotalSec) {
        this.costTripTrafficDelayTotalSec = costTripTrafficDelayTotalSec;
    }

    public double getCostTripTrafficDelayTotalSec() {
        return costTripTrafficDelayTotalSec;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setExtraServices(String extraServices) {
        this.extraServices = extraServices;
    }

    public String getExtraServices() {
        return extraServices;
    }

    /**
     * Despite the "val" in its key, "cost_trip_trafficDelay_total_val_toman", this one is a
     * String, while costTripTrafficDelayTotalVal is the double for
     * "cost_trip_trafficDelay_total_val".
     */
    public void setCostTripTrafficDelayTotalValToman(String value) {
        this.costTripTrafficDelayTotalValToman = value;
    }

    public String getCostTripTrafficDelayTotalValToman() {
        return this.costTripTrafficDelayTotalValToman;
    }

    public void setPid(String value) {
        this.pid = value;
    }

    public String getPid() {
        return this.pid;
    }

    public void setCostTripPauseSecDayAfterRedirect(double value) {
        this.costTripPauseSecDayAfterRedirect = value;
    }

    public double getCostTripPauseSecDayAfterRedirect() {
        return this.costTripPauseSecDayAfterRedirect;
    }

    public void setReturnToSrcTime(int value) {
        this.returnToSrcTime = value;
    }

    public int getReturnToSrcTime() {
        return this.returnToSrcTime;
    }

    public void setTripTrafficDelaySecNightAfterRedirect(int value) {
        this.tripTrafficDelaySecNightAfterRedirect = value;
    }

    public int getTripTrafficDelaySecNightAfterRedirect() {
        return this.tripTrafficDelaySecNightAfterRedirect;
    }

    /**
     * Stored as text, so a value such as "0012" keeps its leading zeros; a numeric field would
     * hold it as 12.
     */
    public void setCardNo(String value) {
        this.cardNo = value;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public void setDiscountMaxAllowed(double value) {
        this.discountMaxAllowed = value;
    }

    public double getDiscountMaxAllowed() {
        return this.discountMaxAllowed;
    }

    public void setExtraTimeCost(double value) {
        this.extraTimeCost = value;
    }

    public double getExtraTimeCost() {
        return this.extraTimeCost;
    }

    public void setCostTripTrafficDelayDayAfterRedirect(double value) {
        this.costTripTrafficDelayDayAfterRedirect = value;
    }

    public double getCostTripTrafficDelayDayAfterRedirect() {
        return this.costTripTrafficDelayDayAfterRedirect;
    }

    public void setEstimatedAmountShow(String value) {
        this.estimatedAmountShow = value;
    }

    public String getEstimatedAmountShow() {
        return this.estimatedAmountShow;
    }

    /**
     * The discount figures are independent fields: discountPercent is an int, while discountVal,
     * discountAmount and discountMaxAllowed are doubles. None is clamped here, so a discountAmount
     * of 50000 with a discountMaxAllowed of 30000 stays 50000.
     */
    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    public void setTripPauseSecNight(long value) {
        this.tripPauseSecNight = value;
    }

    public long getTripPauseSecNight() {
        return this.tripPauseSecNight;
    }

    /**
     * Kept as a string under "isSweep", alongside the separate sweepStatus string. Callers compare
     * the text; it is not converted to a boolean.
     */
    public void setIsSweep(String value) {
        this.isSweep = value;
    }

    public String getIsSweep() {
        return this.isSweep;
    }

    public void setTripIdVal(int tripIdVal) {
        this.tripIdVal = tripIdVal;
    }

    public int getTripIdVal() {
        return this.tripIdVal;
    }

    /**
     * redirectValid is a String under "redirectValid", separate from the Boolean redirectIsValid
     * under "redirectIsValid"; setting either leaves the other untouched.
     */
    public void setRedirectValid(String value) {
        this.redirectValid = value;
    }

    public String getRedirectValid() {
        return this.redirectValid;
    }

    public void setCostTripTrafficDelayTotalAfterRedirectVal(double costTripTrafficDelayTotalAfterRedirectVal) {
        this.costTripTrafficDelayTotalAfterRedirectVal = costTripTrafficDelayTotalAfterRedirectVal;
    }

    public double getCostTripTrafficDelayTotalAfterRedirectVal() {
        return costTripTrafficDelayTotalAfterRedirectVal;
    }

    public void setTripTrafficDelaySecDay(int tripTrafficDelaySecDay) {
        this.tripTrafficDelaySecDay = tripTrafficDelaySecDay;
    }

    public int getTripTrafficDelaySecDay() {
        return tripTrafficDelaySecDay;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTripTrafficDelaySecNight(int tripTrafficDelaySecNight) {
        this.tripTrafficDelaySecNight = tripTrafficDelaySecNight;
    }

    public int getTripTrafficDelaySecNight() {
        return tripTrafficDelaySecNight;
    }

    /**
     * Bound to "tchprom_costUnit_val"; like tchpromNumVal and tchpromCostItemsVal it is a stored
     * input, never combined with the others here.
     */
    public void setTchpromCostUnitVal(double tchpromCostUnitVal) {
        this.tchpromCostUnitVal = tchpromCostUnitVal;
    }

    public double getTchpromCostUnitVal() {
        return tchpromCostUnitVal;
    }

    public void setCostNightDistanceAfterRedirect(double value) {
        this.costNightDistanceAfterRedirect = value;
    }

    public double getCostNightDistanceAfterRedirect() {
        return this.costNightDistanceAfterRedirect;
    }

    public void setStatusname(String value) {
        this.statusname = value;
    }

    public String getStatusname() {
        return this.statusname;
    }

    public void setCostTripPauseTotalAfterRedirectVal(double value) {
        this.costTripPauseTotalAfterRedirectVal = value;
    }

    public double getCostTripPauseTotalAfterRedirectVal() {
        return this.costTripPauseTotalAfterRedirectVal;
    }

    public void setDriverTripsNum(String value) {
        this.driverTripsNum = value;
    }

    public String getDriverTripsNum() {
        return this.driverTripsNum;
    }

    public void setPassengerEmail(String value) {
        this.passengerEmail = value;
    }

    public String getPassengerEmail() {
        return this.passengerEmail;
    }

    public void setArbitraryEnteranceIncRate(double value) {
        this.arbitraryEnteranceIncRate = value;
    }

    public double getArbitraryEnteranceIncRate() {
        return this.arbitraryEnteranceIncRate;
    }

    public void setTchpromCostItems(String value) {
        this.tchpromCostItems = value;
    }

    public String getTchpromCostItems() {
        return this.tchpromCostItems;
    }

    /**
     * Stores the given list reference itself and getDscList returns that same reference, so
     * changes a caller makes through either are visible to all holders. When Gson fills it, JSON
     * objects become LinkedTreeMap, numbers Double, arrays ArrayList and text String.
     */
    public void setDscList(List<Object> value) {
        this.dscList = value;
    }

    public List<Object> getDscList() {
        return this.dscList;
    }

    public void setElderServiceRequest(Boolean value) {
        this.elderServiceRequest = value;
    }

    public Boolean isElderServiceRequest() {
        return this.elderServiceRequest;
    }

    public void setTotalAmount(String value) {
        this.totalAmount = value;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setDsc(String value) {
        this.dsc = value;
    }

    public String getDsc() {
        return this.dsc;
    }

    /**
     * Typed as Object, so Gson chooses the runtime type from the JSON: a number such as 1 arrives
     * as the Double 1.0, an object as a LinkedTreeMap. Java serialization of this class throws
     * NotSerializableException if a value set here is not Serializable.
     */
    public void setReturnToSrcTimeRatio(Object value) {
        this.returnToSrcTimeRatio = value;
    }

    public Object getReturnToSrcTimeRatio() {
        return this.returnToSrcTimeRatio;
    }

    /**
     * totalAmountVal is an int under "totalAmount_val", while totalAmountFix is a double under
     * "totalAmount_fix" and totalAmount is text; a fractional total such as 12.5 fits the fix
     * field but is rejected for this one when parsing.
     */
    public void setTotalAmountVal(int totalAmountVal) {
        this.totalAmountVal = totalAmountVal;
    }

    public int getTotalAmountVal() {
        return this.totalAmountVal;
    }

    public void setCostTripPauseSecNight(double value) {
        this.costTripPauseSecNight = value;
    }

    public double getCostTripPauseSecNight() {
        return this.costTripPauseSecNight;
    }

    public void setTotalAmountFix(double totalAmountFix) {
        this.totalAmountFix = totalAmountFix;
    }

    public double getTotalAmountFix() {
        return totalAmountFix;
    }

    public void setNightDistance(double nightDistance) {
        this.nightDistance = nightDistance;
    }

    public double getNightDistance() {
        return nightDistance;
    }

    public void setTripPauseSecNightAfterRedirect(long value) {
        this.tripPauseSecNightAfterRedirect = value;
    }

    public long getTripPauseSecNightAfterRedirect() {
        return this.tripPauseSecNightAfterRedirect;
    }

    public void setDayDistanceAfterRedirect(double value) {
        this.dayDistanceAfterRedirect = value;
    }

    public double getDayDistanceAfterRedirect() {
        return this.dayDistanceAfterRedirect;
    }

    /**
     * Held as a double, so a JSON value must parse as one number: 2.5 or "2.5" works, but a dotted
     * version string such as "1.2.3" makes Gson parsing fail.
     */
    public void setPassengerAppVersion(double passengerAppVersion) {
        this.passengerAppVersion = passengerAppVersion;
    }

    public double getPassengerAppVersion() {
        return passengerAppVersion;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }

    public void setNightDistanceAfterRedirect(double value) {
        this.nightDistanceAfterRedirect = value;
    }

    public double getNightDistanceAfterRedirect() {
        return this.nightDistanceAfterRedirect;
    }

    public void setCostTripTrafficDelayNightAfterRedirect(double value) {
        this.costTripTrafficDelayNightAfterRedirect = value;
    }

    public double getCostTripTrafficDelayNightAfterRedirect() {
        return this.costTripTrafficDelayNightAfterRedirect;
    }

    public void setRedirectStatusName(String value) {
        this.redirectStatusName = value;
    }

    public String getRedirectStatusName() {
        return this.redirectStatusName;
    }

    /**
     * Writes payableAmountVal, bound to "payableAmount_val", which is distinct from
     * _payableAmountVal behind the underscore-prefixed accessors.
     */
    public void setPayableAmountVal(double value) {
        this.payableAmountVal = value;
    }

    public double getPayableAmountVal() {
        return this.payableAmountVal;
    }

    public void setCostTripPauseTotalVal(double costTripPauseTotalVal) {
        this.costTripPauseTotalVal = costTripPauseTotalVal;
    }

    public double getCostTripPauseTotalVal() {
        return costTripPauseTotalVal;
    }

    public void setPassengerOsType(int passengerOsType) {
        this.passengerOsType = passengerOsType;
    }

    public int getPassengerOsType() {
        return passengerOsType;
    }

    /**
     * Boxed, so an omitted "hasEval" key leaves null and the isHasEval getter returns null, not
     * false.
     */
    public void setHasEval(Boolean hasEval) {
        this.hasEval = hasEval;
    }

    public Boolean isHasEval() {
        return hasEval;
    }

    /**
     * requestTimeVal is a long under "requestTime_val"; it is never derived from the string
     * requstTime, and the two are set separately.
     */
    public void setRequestTimeVal(long requestTimeVal) {
        this.requestTimeVal = requestTimeVal;
    }

    public long getRequestTimeVal() {
        return requestTimeVal;
    }

    public void setDriverEvalOfPass(String driverEvalOfPass) {
        this.driverEvalOfPass = driverEvalOfPass;
    }

    public String getDriverEvalOfPass() {
        return driverEvalOfPass;
    }

    public void setSpecialFareDsc(String value) {
        this.specialFareDsc = value;
    }

    public String getSpecialFareDsc() {
        return this.specialFareDsc;
    }

    public void setTimeIncrementPercentValue(double timeIncrementPercentValue) {
        this.timeIncrementPercentValue = timeIncrementPercentValue;
    }

    public double getTimeIncrementPercentValue() {
        return timeIncrementPercentValue;
    }

    public void setCostElderService(double value) {
        this.costElderService = value;
    }

    public double getCostElderService() {
        return this.costElderService;
    }

    public void setCostTripTrafficDelayTotalVal(double costTripTrafficDelayTotalVal) {
        this.costTripTrafficDelayTotalVal = costTripTrafficDelayTotalVal;
    }

    public double getCostTripTrafficDelayTotalVal() {
        return costTripTrafficDelayTotalVal;
    }

    public void setCostCarClass(double value) {
        this.costCarClass = value;
    }

    public double getCostCarClass() {
        return this.costCarClass;
    }

    /**
     * costTripPauseTotal holds text under "cost_tripPause_total", while costTripPauseTotalVal and
     * costTripPauseTotalAfterRedirectVal hold doubles; none is summed from the day and night pause
     * costs here.
     */
    public void setCostTripPauseTotal(String costTripPauseTotal) {
        this.costTripPauseTotal = costTripPauseTotal;
    }

    public String getCostTripPauseTotal() {
        return costTripPauseTotal;
    }

    public void setPayableAmountWithOrderAsScoreVal(double value) {
        this.payableAmountWithOrderAsScoreVal = value;
    }

    public double getPayableAmountWithOrderAsScoreVal() {
        return this.payableAmountWithOrderAsScoreVal;
    }

    public void setCostDayDistanceAfterRedirect(double value) {
        this.costDayDistanceAfterRedirect = value;
    }

    public double getCostDayDistanceAfterRedirect() {
        return this.costDayDistanceAfterRedirect;
    }

    public void setDiscountVal(double discountVal) {
        this.discountVal = discountVal;
    }

    public double getDiscountVal() {
        return discountVal;
    }

    public void setTchpromCostItemsVal(double tchpromCostItemsVal) {
        this.tchpromCostItemsVal = tchpromCostItemsVal;
    }

    public double getTchpromCostItemsVal() {
        return tchpromCostItemsVal;
    }

    public void setCostEntranceVal(double costEntranceVal) {
        this.costEntranceVal = costEntranceVal;
    }

    public double getCostEntranceVal() {
        return costEntranceVal;
    }

    /**
     * dayShiftStartMin and dayShiftEndMin are plain ints; nothing here checks that the start is
     * below the end or that either lies in any range.
     */
    public void setDayShiftStartMin(int value) {
        this.dayShiftStartMin = value;
    }

    public int getDayShiftStartMin() {
        return this.dayShiftStartMin;
    }

    public void setOneMeterCost(double oneMeterCost) {
        this.oneMeterCost = oneMeterCost;
    }

    public double getOneMeterCost() {
        return oneMeterCost;
    }

    /**
     * Bound to "miritroPromCostScore". It is stored as given and never added to totalPayableScore
     * or any other score.
     */
    public void setMiritroPromCostScore(double miritroPromCostScore) {
        this.miritroPromCostScore = miritroPromCostScore;
    }

    public double getMiritroPromCostScore() {
        return miritroPromCostScore;
    }

    public void setShiftStatus(String value) {
        this.shiftStatus = value;
    }

    public String getShiftStatus() {
        return this.shiftStatus;
    }

    /**
     * Held as a long under "entranceExpTime"; the class neither compares it with any other time
     * field nor uses it to choose an entrance cost.
     */
    public void setEntranceExpTime(long value) {
        this.entranceExpTime = value;
    }

    public long getEntranceExpTime() {
        return this.entranceExpTime;
    }

    public void setCodePromotion(String value) {
        this.codePromotion = value;
    }

    public String getCodePromotion() {
        return this.codePromotion;
    }

    public void setStartTimeVal(long value) {
        this.startTimeVal = value;
    }

    public long getStartTimeVal() {
        return this.startTimeVal;
    }

    /**
     * The name and key keep the spelling "minimumSumToCalcStopCostAsSeccond"; the int is only
     * stored, and no stop cost is computed against it here.
     */
    public void setMinimumSumToCalcStopCostAsSeccond(int value) {
        this.minimumSumToCalcStopCostAsSeccond = value;
    }

    public int getMinimumSumToCalcStopCostAsSeccond() {
        return this.minimumSumToCalcStopCostAsSeccond;
    }

    public void setTripStatusName(String value) {
        this.tripStatusName = value;
    }

    public String getTripStatusName() {
        return this.tripStatusName;
    }

    /**
     * Held as a double like passengerAppVersion, so the same parsing limits apply: a single number
     * is accepted and a dotted multi-part version string is not.
     */
    public void setDriverAppVersion(double value) {
        this.driverAppVersion = value;
    }

    public double getDriverAppVersion() {
        return this.driverAppVersion;
    }

    /**
     * Each annotation fixes the JSON key, so a Java field can be renamed without changing the
     * payload, but changing the string changes which key is read and written. Gson fails when two
     * fields in one class declare the same serialized name, so every key here must stay unique, as
     * "_payableAmount_val" and "payableAmount_val" are.
     */
    @SerializedName("_payableAmount_val")
    private double _payableAmountVal;
    @SerializedName("acIncreasePercentOneMeter")
    private double acIncreasePercentOneMeter;
    /**
     * For a boxed Boolean, JSON null or a missing key gives null. For primitive fields such as the
     * doubles around it, a JSON null leaves the field at its default 0.0, because Gson does not
     * assign null to a primitive.
     */
    @SerializedName("acRequest")
    private Boolean acRequest;
    @SerializedName("arbitraryEnteranceIncRate")
    private double arbitraryEnteranceIncRate;
    @SerializedName("babyServiceRequest")
    private Boolean babyServiceRequest;
    @SerializedName("carClassIncreasePercentOneMeter")
    private double carClassIncreasePercentOneMeter;
    @SerializedName("carInfo")
    private String carInfo;
    @SerializedName("cardNo")
    private String cardNo;
    @SerializedName("cellphone")
    private String cellphone;
    @SerializedName("code_Promotion")
    private String codePromotion;
    /**
     * The cost_* keys mix underscores and capitals, as in "cost_DayDistance" and
     * "cost_trip_PauseSec_day"; each must match the payload character for character, since Gson
     * does not normalise case or separators.
     */
    @SerializedName("cost_ac")
    private double costAc;
    @SerializedName("cost_babyService")
    private double costBabyService;
    @SerializedName("cost_carClass")
    private double costCarClass;
    @SerializedName("cost_DayDistance")
    private double costDayDistance;
    @SerializedName("cost_DayDistance_afterRedirect")
    private double costDayDistanceAfterRedirect;
    @SerializedName("cost_elderService")
    private double costElderService;
    @SerializedName("cost_entrance_val")
    private double costEntranceVal;
    @SerializedName("cost_entrance_withNightInc_val")
    private double costEntranceWithNightIncVal;
    @SerializedName("cost_NightDistance")
    private double costNightDistance;
    @SerializedName("cost_NightDistance_afterRedirect")
    private double costNightDistanceAfterRedirect;
    @SerializedName("cost_totalDistance")
    private double costTotalDistance;
    @SerializedName("cost_totalDistance_afterRedirect")
    private double costTotalDistanceAfterRedirect;
    @SerializedName("cost_trip_PauseSec_day")
    private double costTripPauseSecDay;
    @SerializedName("cost_trip_PauseSec_day_afterRedirect")
    private double costTripPauseSecDayAfterRedirect;
    @SerializedName("cost_trip_PauseSec_night")
    private double costTripPauseSecNight;
    @SerializedName("cost_trip_PauseSec_night_afterRedirect")
    private double costTripPauseSecNightAfterRedirect;
    /**
     * Stored as text, unlike the double cost_tripPause_total_val fields below it, so Gson requires
     * a JSON string or scalar here and the value is kept as written.
     */
    @SerializedName("cost_tripPause_total")
    private String costTripPauseTotal;
    @SerializedName("cost_tripPause_total_afterRedirect_val")
    private double costTripPauseTotalAfterRedirectVal;
    @SerializedName("cost_tripPause_total_val")
    private double costTripPauseTotalVal;
    @SerializedName("cost_trip_trafficDelay_day")
    private double costTripTrafficDelayDay;
    @SerializedName("cost_trip_trafficDelay_day_afterRedirect")
    private double costTripTrafficDelayDayAfterRedirect;
    @SerializedName("cost_trip_trafficDelay_night")
    private double costTripTrafficDelayNight;
    @SerializedName("cost_trip_trafficDelay_night_afterRedirect")
    private double costTripTrafficDelayNightAfterRedirect;
    @SerializedName("cost_trip_trafficDelay_total_afterRedirect_val")
    private double costTripTrafficDelayTotalAfterRedirectVal;
    @SerializedName("cost_trip_trafficDelay_totalSec")
    private double costTripTrafficDelayTotalSec;
    @SerializedName("cost_trip_trafficDelay_total_val")
    private double costTripTrafficDelayTotalVal;
    @SerializedName("cost_trip_trafficDelay_total_val_toman")
    private String costTripTrafficDelayTotalValToman;
    /**
     * Bound to "DayDistance" with a capital D, as is "NightDistance"; a payload that sends
     * "dayDistance" leaves this at 0.0.
     */
    @SerializedName("DayDistance")
    private double dayDistance;
    @SerializedName("DayDistance_AfterRedirect")
    private double dayDistanceAfterRedirect;
    @SerializedName("dayShiftEndMin")
    private int dayShiftEndMin;
    @SerializedName("dayShiftStartMin")
    private int dayShiftStartMin;
    @SerializedName("destination")
    private String destination;
    @SerializedName("discount")
    private String discount;
    @SerializedName("discount_amount")
    private double discountAmount;
    @SerializedName("discount_maxAllowed")
    private double discountMaxAllowed;
    @SerializedName("discount_Percent")
    private int discountPercent;
    @SerializedName("discount_val")
    private double discountVal;
    @SerializedName("diverOsType")
    private int diverOsType;
    @SerializedName("driver")
    private String driver;
    @SerializedName("driverAppVersion")
    private double driverAppVersion;
    @SerializedName("driverEval")
    private String driverEval;
    @SerializedName("driverEvalOfPass")
    private String driverEvalOfPass;
    @SerializedName("driverId")
    private long driverId;
    @SerializedName("driverTripsNum")
    private String driverTripsNum;
    @SerializedName("dsc")
    private String dsc;
    /**
     * Declared as List<Object>, so Gson does no element typing beyond its defaults. When Gson
     * writes this object with its default settings, a null list is omitted from the output rather
     * than written as null.
     */
    @SerializedName("dscList")
    private List<Object> dscList;
    @SerializedName("elderServiceRequest")
    private Boolean elderServiceRequest;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("endTime_val")
    private long endTimeVal;
    @SerializedName("entranceExpTime")
    private long entranceExpTime;
    @SerializedName("estimatedAmount")
    private double estimatedAmount;
    @SerializedName("estimatedAmount_show")
    private String estimatedAmountShow;
    @SerializedName("estimatedDistance")
    private String estimatedDistance;
    @SerializedName("estimatedDistance_val")
    private double estimatedDistanceVal;
    @SerializedName("estimatedTime")
    private String estimatedTime;
    @SerializedName("estimatedTime_val")
    private int estimatedTimeVal;
    @SerializedName("extraSecCost")
    private double extraSecCost;
    /**
     * The ExtraServices keys start with a capital E; ExtraServicesCost is text while
     * ExtraServicesCost_val is the double, and they are filled independently.
     */
    @SerializedName("ExtraServices")
    private String extraServices;
    @SerializedName("ExtraServicesCost")
    private String extraServicesCost;
    @SerializedName("ExtraServicesCost_val")
    private double extraServicesCostVal;
    @SerializedName("ExtraTimeCost")
    private double extraTimeCost;
    @SerializedName("ExtraTimeSec")
    private long extraTimeSec;
    /**
     * Stored as a double even though its setter takes an int; Gson assigns the field directly, so
     * JSON fractions are preserved here.
     */
    @SerializedName("fixTelrance")
    private double fixTelrance;
    @SerializedName("hasEval")
    private Boolean hasEval;
    @SerializedName("incomAmount")
    private String incomAmount;
    /**
     * The only field whose Java name keeps the "_val" underscore; its key is the same
     * "incomAmount_val", and it is independent of the text field incomAmount.
     */
    @SerializedName("incomAmount_val")
    private double incomAmount_val;
    @SerializedName("invoiceId")
    private int invoiceId;
    @SerializedName("invoiceUri")
    private String invoiceUri;
    @SerializedName("invoiceUri_val")
    private String invoiceUriVal;
    @SerializedName("isSweep")
    private String isSweep;
    @SerializedName("minimumSumToCalcStopCostAsSeccond")
    private int minimumSumToCalcStopCostAsSeccond;
    @SerializedName("NightDistance")
    private double nightDistance;
    @SerializedName("NightDistance_AfterRedirect")
    private double nightDistanceAfterRedirect;
    @SerializedName("nightIncreasePercent")
    private double nightIncreasePercent;
    @SerializedName("oneMeterCost")
    private double oneMeterCost;
    @SerializedName("oneSecondStopCost")
    private double oneSecondStopCost;
    @SerializedName("origin")
    private String origin;
    @SerializedName("passcomment")
    private String passcomment;
    @SerializedName("passenger")
    private String passenger;
    @SerializedName("passengerAppVersion")
    private double passengerAppVersion;
    @SerializedName("passenger_cellphone")
    private String passengerCellphone;
    @SerializedName("passengerEmail")
    private String passengerEmail;
    @SerializedName("passengerName")
    private String passengerName;
    @SerializedName("passengerOsType")
    private int passengerOsType;
    @SerializedName("passengerid")
    private long passengerid;
    @SerializedName("payableAmount")
    private String payableAmount;
    @SerializedName("payableAmount_AsScore_val")
    private double payableAmountAsScoreVal;
    @SerializedName("payableAmountInApp")
    private String payableAmountInApp;
    /**
     * Distinct from the underscore-prefixed "_payableAmount_val" field at the top; the two keys
     * are separate, so a payload can carry both with different values.
     */
    @SerializedName("payableAmount_val")
    private double payableAmountVal;
    @SerializedName("payableAmountWithOrder")
    private String payableAmountWithOrder;
    @SerializedName("payableAmountWithOrder_AsScore_val")
    private double payableAmountWithOrderAsScoreVal;
    @SerializedName("payableAmountWithOrder_val")
    private double payableAmountWithOrderVal;
    @SerializedName("paymentByReqUser")
    private Boolean paymentByReqUser;
    @SerializedName("pid")
    private String pid;
    @SerializedName("plaqueNo")
    private String plaqueNo;
    @SerializedName("plaqueNoSerial")
    private String plaqueNoSerial;
    @SerializedName("redirectIsValid")
    private Boolean redirectIsValid;
    @SerializedName("redirectStatus")
    private String redirectStatus;
    @SerializedName("redirectStatusName")
    private String redirectStatusName;
    @SerializedName("redirectTime")
    private long redirectTime;
    @SerializedName("redirectValid")
    private String redirectValid;
    @SerializedName("requestTime_val")
    private long requestTimeVal;
    @SerializedName("requstTime")
    private String requstTime;
    @SerializedName("returnToSrcTime")
    private int returnToSrcTime;
    /**
     * When Gson writes this object, the value is serialized by its runtime type, so a Double read
     * earlier is written back as a number such as 1.0.
     */
    @SerializedName("returnToSrcTimeRatio")
    private Object returnToSrcTimeRatio;
    @SerializedName("scoreToRialsRate")
    private int scoreToRialsRate;
    @SerializedName("serviceType")
    private String serviceType;
    @SerializedName("shiftStatus")
    private String shiftStatus;
    @SerializedName("specialFareDsc")
    private String specialFareDsc;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("startTime_val")
    private long startTimeVal;
    @SerializedName("status")
    private String status;
    @SerializedName("statusname")
    private String statusname;
    @SerializedName("sweepStatus")
    private String sweepStatus;
    @SerializedName("tchprom_costItems")
    private String tchpromCostItems;
    @SerializedName("tchprom_costItems_val")
    private double tchpromCostItemsVal;
    @SerializedName("tchprom_costUnit_val")
    private double tchpromCostUnitVal;
    @SerializedName("tchprom_num_val")
    private int tchpromNumVal;
    @SerializedName("timeIncrementPercent_value")
    private double timeIncrementPercentValue;
    @SerializedName("TimicFareIsFixCost")
    private Boolean timicFareIsFixCost;
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("totalAmount_fix")
    private double totalAmountFix;
    /**
     * An int among mostly double amounts: Gson accepts 1500 or 1500.0 but rejects 1500.5, which
     * fails the whole parse rather than just this field.
     */
    @SerializedName("totalAmount_val")
    private int totalAmountVal;
    @SerializedName("totalDistance")
    private double totalDistance;
    @SerializedName("TotalPayableScore")
    private double totalPayableScore;
    @SerializedName("miritroPromCostScore")
    private double miritroPromCostScore;
    @SerializedName("traffic_oneSecDelayCost")
    private double trafficOneSecDelayCost;
    @SerializedName("tripAmount")
    private String tripAmount;
    @SerializedName("tripAmount_val")
    private double tripAmountVal;
    @SerializedName("tripId")
    private String tripId;
    @SerializedName("tripId_val")
    private int tripIdVal;
    @SerializedName("trip_PauseSec_day")
    private long tripPauseSecDay;
    @SerializedName("trip_PauseSec_day_AfterRedirect")
    private long tripPauseSecDayAfterRedirect;
    @SerializedName("trip_PauseSec_night")
    private long tripPauseSecNight;
    @SerializedName("trip_PauseSec_night_AfterRedirect")
    private long tripPauseSecNightAfterRedirect;
    @SerializedName("tripPauseSec_total")
    private long tripPauseSecTotal;
    @SerializedName("tripPauseTimeApplied")
    private Boolean tripPauseTimeApplied;
    @SerializedName("tripStatus")
    private String tripStatus;
    @SerializedName("tripStatusName")
    private String tripStatusName;
    @SerializedName("tripStatus_val")
    private String tripStatusVal;
    /**
     * The traffic-delay second counts use int, while the matching trip_PauseSec_* fields use long;
     * a value above the int range is rejected only for these four.
     */
    @SerializedName("trip_trafficDelaySec_day")
    private int tripTrafficDelaySecDay;
    @SerializedName("trip_trafficDelaySec_day_AfterRedirect")
    private int tripTrafficDelaySecDayAfterRedirect;
    @SerializedName("trip_trafficDelaySec_night")
    private int tripTrafficDelaySecNight;
    @SerializedName("trip_trafficDelaySec_night_AfterRedirect")
    private int tripTrafficDelaySecNightAfterRedirect;
    /**
     * Like every reference field here, unit is null until set or parsed, and Gson's default writer
     * omits it from the output while it stays null.
     */
    @SerializedName("unit")
    private String unit;
}
