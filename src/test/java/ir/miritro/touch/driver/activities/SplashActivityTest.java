package ir.miritro.touch.driver.activities;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.miritro.touch.driver.StandInTest;

import static org.junit.Assert.assertEquals;

public class SplashActivityTest extends StandInTest {

    @Test
    public void withoutSessionTheStartReachesLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        assertEquals(1, login.getIntent().getIntExtra("page", 0));
    }
}
