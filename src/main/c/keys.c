/*
 * The native library "keys": every endpoint path of the app, as a Base64 literal, and the base
 * URLs, Base64-encoded from the one build setting STANDIN_HOST:STANDIN_PORT (the pom's
 * standin.host and standin.port, this machine's loopback address by default). The REST server
 * listens on STANDIN_PORT, its socket.io server on STANDIN_PORT + 1, the payment gateway (HTTPS) on
 * STANDIN_PORT + 2.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#ifndef STANDIN_HOST
#define STANDIN_HOST "127.0.0.1"
#endif
#ifndef STANDIN_PORT
#define STANDIN_PORT 8765
#endif

static jstring base64(JNIEnv *env, const char *text) {
    static const char abc[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    char out[512];
    size_t n = strlen(text), o = 0, i;
    for (i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) text[i] << 16;
        if (i + 1 < n) v |= (unsigned char) text[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) text[i + 2];
        out[o++] = abc[(v >> 18) & 63];
        out[o++] = abc[(v >> 12) & 63];
        out[o++] = i + 1 < n ? abc[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? abc[v & 63] : '=';
    }
    out[o] = 0;
    return (*env)->NewStringUTF(env, out);
}

static jstring url(JNIEnv *env, const char *scheme, int portOffset, const char *path) {
    char text[256];
    snprintf(text, sizeof text, "%s://%s:%d/%s", scheme, STANDIN_HOST, STANDIN_PORT + portOffset, path);
    return base64(env, text);
}

#define KEY(name, value) JNIEXPORT jstring JNICALL name(JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, value); }
#define BASE(name, offset, path) JNIEXPORT jstring JNICALL name(JNIEnv *env, jclass cls) { return url(env, "http", offset, path); }
#define TLS_BASE(name, offset, path) JNIEXPORT jstring JNICALL name(JNIEnv *env, jclass cls) { return url(env, "https", offset, path); }
TLS_BASE(Java_ir_dorrora_mobilepayment_binder_util_RandomUtil_gatewayUrl, 2, "")
KEY(Java_ir_miritro_touch_driver_viewModel_AdBannerDriverViewModel_url, "YXBpL0FkQmFubmVyRHJpdmVy")
KEY(Java_ir_miritro_touch_driver_viewModel_AnswerTripReqViewModel_url, "YXBpL0Fuc3dlclRyaXBSZXE=")
KEY(Java_ir_miritro_touch_driver_viewModel_BankAccountViewModel_url, "YXBpL0JhbmtBY2NvdW50")
KEY(Java_ir_miritro_touch_driver_viewModel_CancelRequestViewModel_url, "YXBpL0NhbmNlbFJlcXVlc3Q=")
KEY(Java_ir_miritro_touch_driver_viewModel_ChangeDriverCarStatusViewModel_url, "YXBpL0NoYW5nZURyaXZlckNhclN0YXR1cw==")
KEY(Java_ir_miritro_touch_driver_viewModel_CheckVersionViewModel_url, "YXBpL0NoZWNrVmVyc2lvbg==")
BASE(Java_ir_miritro_touch_driver_model_Constant_payUrl, 0, "pay/")
KEY(Java_ir_miritro_touch_driver_viewModel_DebitPaymentViewModel_url, "YXBpL0RlYml0UGF5bWVudA==")
KEY(Java_ir_miritro_touch_driver_viewModel_DeliveryOfTradingViewModel_url, "YXBpL0RlbGl2ZXJ5T2ZUcmFkaW5n")
KEY(Java_ir_miritro_touch_driver_viewModel_DriverCreditViewModel_url, "YXBpL0RyaXZlckNyZWRpdA==")
KEY(Java_ir_miritro_touch_driver_viewModel_DriverProfileViewModel_url, "YXBpL0RyaXZlclByb2ZpbGU=")
KEY(Java_ir_miritro_touch_driver_viewModel_DriverStatisticsViewModel_url, "YXBpL0RyaXZlclN0YXRpc3RpY3M=")
KEY(Java_ir_miritro_touch_driver_viewModel_DriverStatusViewModel_url, "YXBpL0RyaXZlclN0YXR1cw==")
KEY(Java_ir_miritro_touch_driver_viewModel_DriverTodayReportViewModel_url, "YXBpL0RyaXZlclRvZGF5UmVwb3J0")
KEY(Java_ir_miritro_touch_driver_viewModel_DriverWeekReportViewModel_url, "YXBpL0RyaXZlcldlZWtSZXBvcnQ=")
KEY(Java_ir_miritro_touch_driver_viewModel_DriversStatusViewModel_url, "YXBpL0RyaXZlcnNTdGF0dXM=")
KEY(Java_ir_miritro_touch_driver_viewModel_DriversWorkStatusViewModel_url, "YXBpL0RyaXZlcnNXb3JrU3RhdHVz")
KEY(Java_ir_miritro_touch_driver_viewModel_DrvExpCommitViewModel_url, "YXBpL0RydkV4cENvbW1pdA==")
KEY(Java_ir_miritro_touch_driver_viewModel_DrvSecurityViewModel_url, "YXBpL0RydlNlY3VyaXR5")
KEY(Java_ir_miritro_touch_driver_viewModel_EndTripViewModel_url, "YXBpL0VuZFRyaXA=")
KEY(Java_ir_miritro_touch_driver_viewModel_FavLocationAddViewModel_url, "YXBpL0ZhdkxvY2F0aW9uQWRk")
KEY(Java_ir_miritro_touch_driver_viewModel_FavLocationAddViewModel_url1, "YXBpL0ZhdkxvY2F0aW9uQWRk")
KEY(Java_ir_miritro_touch_driver_viewModel_FavLocationsGetListViewModel_url, "YXBpL0ZhdkxvY2F0aW9uc0dldExpc3Q=")
KEY(Java_ir_miritro_touch_driver_viewModel_GetAdBannerViewModel_url, "YXBpL0dldEFkQmFubmVy")
KEY(Java_ir_miritro_touch_driver_viewModel_GetDriversCarsViewModel_url, "YXBpL0dldERyaXZlcnNDYXJz")
KEY(Java_ir_miritro_touch_driver_viewModel_GetOpenTripRedirectViewModel_url, "YXBpL0dldE9wZW5UcmlwUmVkaXJlY3Q=")
KEY(Java_ir_miritro_touch_driver_viewModel_GetTrafficPlanViewModel_url, "YXBpL0dldFRyYWZmaWNQbGFu")
KEY(Java_ir_miritro_touch_driver_viewModel_GetTripNotiViewModel_url, "YXBpL0dldFRyaXBOb3Rp")
KEY(Java_ir_miritro_touch_driver_viewModel_HasBoxViewModel_url, "YXBpL0hhc0JveA==")
KEY(Java_ir_miritro_touch_driver_viewModel_HeatMapViewModel_url, "YXBpL0hlYXRNYXA=")
KEY(Java_ir_miritro_touch_driver_viewModel_InvoiceViewModel_url, "YXBpL0ludm9pY2U=")
KEY(Java_ir_miritro_touch_driver_viewModel_LoginViewModel_token, "bG9naW4tc2VjcmV0")
KEY(Java_ir_miritro_touch_driver_viewModel_LoginViewModel_url, "YXBpL0xvZ2lu")
KEY(Java_ir_miritro_touch_driver_viewModel_MsgsListViewModel_url, "YXBpL01zZ3NMaXN0")
KEY(Java_ir_miritro_touch_driver_viewModel_MyFindLocationNameViewModel_token, "Z2VvY29kZS1rZXk=")
KEY(Java_ir_miritro_touch_driver_viewModel_MyFindLocationNameViewModel_url, "YXBpL015RmluZExvY2F0aW9uTmFtZQ==")
BASE(Java_ir_miritro_touch_driver_model_NetworkConstant_BaseURL, 0, "")
BASE(Java_ir_miritro_touch_driver_model_NetworkConstant_BaseURLInternet, 0, "")
BASE(Java_ir_miritro_touch_driver_model_NetworkConstant_BaseURLTest, 0, "")
KEY(Java_ir_miritro_touch_driver_model_NetworkConstant_SERVERTOKEN, "c2VydmVyLWxpc3Qta2V5")
KEY(Java_ir_miritro_touch_driver_viewModel_PaymentCashViewModel_url, "YXBpL1BheW1lbnRDYXNo")
KEY(Java_ir_miritro_touch_driver_viewModel_PaymentCreditViewModel_url, "YXBpL1BheW1lbnRDcmVkaXQ=")
KEY(Java_ir_miritro_touch_driver_viewModel_PreRegisterViewModel_url, "YXBpL1ByZVJlZ2lzdGVy")
KEY(Java_ir_miritro_touch_driver_viewModel_PreferedTripViewModel_url, "YXBpL1ByZWZlcmVkVHJpcA==")
KEY(Java_ir_miritro_touch_driver_viewModel_RemoveFavLocationViewModel_url, "YXBpL1JlbW92ZUZhdkxvY2F0aW9u")
KEY(Java_ir_miritro_touch_driver_viewModel_ReservedAnswerReqViewModel_url, "YXBpL1Jlc2VydmVkQW5zd2VyUmVx")
KEY(Java_ir_miritro_touch_driver_viewModel_ReservedCancelViewModel_url, "YXBpL1Jlc2VydmVkQ2FuY2Vs")
KEY(Java_ir_miritro_touch_driver_viewModel_ReservedSelectViewModel_url, "YXBpL1Jlc2VydmVkU2VsZWN0")
KEY(Java_ir_miritro_touch_driver_viewModel_ReservedTripDrvViewModel_url, "YXBpL1Jlc2VydmVkVHJpcERydg==")
KEY(Java_ir_miritro_touch_driver_viewModel_ReservedTripListViewModel_url, "YXBpL1Jlc2VydmVkVHJpcExpc3Q=")
BASE(Java_ir_miritro_touch_driver_services_puchServices_socket_SConstant_url, 1, "")
KEY(Java_ir_miritro_touch_driver_viewModel_SearchLocalViewModel_token, "c2VhcmNoLWtleQ==")
KEY(Java_ir_miritro_touch_driver_viewModel_SearchLocalViewModel_url, "YXBpL1NlYXJjaExvY2Fs")
KEY(Java_ir_miritro_touch_driver_viewModel_ServersListViewModel_url, "YXBpL1NlcnZlcnNMaXN0")
KEY(Java_ir_miritro_touch_driver_viewModel_SetAdBannerViewModel_url, "YXBpL1NldEFkQmFubmVy")
KEY(Java_ir_miritro_touch_driver_viewModel_SetAllMessageAsReadViewModel_url, "YXBpL1NldEFsbE1lc3NhZ2VBc1JlYWQ=")
KEY(Java_ir_miritro_touch_driver_viewModel_SetRedirectStatusViewModel_url, "YXBpL1NldFJlZGlyZWN0U3RhdHVz")
KEY(Java_ir_miritro_touch_driver_viewModel_SetSweepViewModel_url, "YXBpL1NldFN3ZWVw")
KEY(Java_ir_miritro_touch_driver_viewModel_SetTrafficPlanViewModel_url, "YXBpL1NldFRyYWZmaWNQbGFu")
KEY(Java_ir_miritro_touch_driver_viewModel_SuggestedRouteViewModel_token, "c3VnZ2VzdC1rZXk=")
KEY(Java_ir_miritro_touch_driver_viewModel_SuggestedRouteViewModel_url, "YXBpL1N1Z2dlc3RlZFJvdXRl")
BASE(Java_ir_miritro_touch_driver_viewModel_SuggestedRouteViewModel_urlBase, 0, "suggest/")
KEY(Java_ir_miritro_touch_driver_viewModel_SupportNumberCallViewModel_url, "YXBpL1N1cHBvcnROdW1iZXJDYWxs")
KEY(Java_ir_miritro_touch_driver_viewModel_TimeViewModel_url, "YXBpL1RpbWU=")
KEY(Java_ir_miritro_touch_driver_viewModel_TrackingViewModel_url, "YXBpL1RyYWNraW5n")
KEY(Java_ir_miritro_touch_driver_viewModel_TransactionViewModel_url, "YXBpL1RyYW5zYWN0aW9u")
KEY(Java_ir_miritro_touch_driver_viewModel_TripDataListViewModel_url, "YXBpL1RyaXBEYXRhTGlzdA==")
KEY(Java_ir_miritro_touch_driver_viewModel_TripDataViewModel_url, "YXBpL1RyaXBEYXRh")
KEY(Java_ir_miritro_touch_driver_viewModel_TripEvaluationViewModel_url, "YXBpL1RyaXBFdmFsdWF0aW9u")
KEY(Java_ir_miritro_touch_driver_viewModel_TripHistoryViewModel_url, "YXBpL1RyaXBIaXN0b3J5")
KEY(Java_ir_miritro_touch_driver_viewModel_TripStatus_1ArrivedViewModel_url, "YXBpL1RyaXBTdGF0dXNfQXJyaXZlZA==")
KEY(Java_ir_miritro_touch_driver_viewModel_TripStatus_1StartedViewModel_url, "YXBpL1RyaXBTdGF0dXNfU3RhcnRlZA==")
KEY(Java_ir_miritro_touch_driver_viewModel_UnreadMsgCntViewModel_url, "YXBpL1VucmVhZE1zZ0NudA==")
KEY(Java_ir_miritro_touch_driver_viewModel_UserCofirmRequestViewModel_token, "Y29uZmlybS1zZWNyZXQ=")
KEY(Java_ir_miritro_touch_driver_viewModel_UserCofirmRequestViewModel_url, "YXBpL1VzZXJDb2Zpcm1SZXF1ZXN0")
KEY(Java_ir_miritro_touch_driver_viewModel_UserInstanceTokenViewModel_url, "YXBpL1VzZXJJbnN0YW5jZVRva2Vu")
KEY(Java_ir_miritro_touch_driver_viewModel_UserIntroduceIdViewModel_url, "YXBpL1VzZXJJbnRyb2R1Y2VJZA==")
