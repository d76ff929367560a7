/*
 * Checks that a start with no stored session reaches LoginActivity with the page extra set to 1.
 */
package ir.miritro.touch.driver.activities;

import org.junit.Test;

import ir.miritro.touch.driver.StandInTest;

import static org.junit.Assert.assertEquals;

public class SplashActivityTest extends StandInTest {

    @Test
    public void withoutSessionTheStartReachesLogin() {
        LoginActivity login = (LoginActivity) startApp(LoginActivity.class);
        // The extra defaults to 0, so a value of 1 shows the extra was actually set.
        assertEquals(1, login.getIntent().getIntExtra("page", 0));
    }
}
