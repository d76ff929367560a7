package standin;

/**
 * Endpoints of signing in: log in by mobile, confirm the SMS code, pre-register.
 */
class SignIn {

    static void register(StandInServer server) {
    }
}
