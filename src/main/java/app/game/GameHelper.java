/*
 * Sizes a custom background sprite to the display, tints two shared overlay sprites by the
 * background setting, and wraps one object behind the Supplier interface. The wrapped instance has
 * no fixed type: createComponent casts it to an Android Context to build a GameComponent, and
 * onPurchasesUpdated casts it to BillingHelper to pass on purchases. The static viewport is
 * written by updateViewport and also copied into Assets.customBgSprite's bounds.
 */
package app.game;

import com.badlogic.gdx.math.Rectangle;
import ui.Screen;

import android.content.Context;

import timing.ClockProvider;
import timing.TimerProvider;

import core.ContextProvider;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.graphics.Color;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.qh;

import privacy.ConsentProvider;

import app.consent.ConsentFormFactory;


import java.util.List;

import di.GameComponent;
import di.Modules;

import inject.Provider;
import scoping.Providers;

import config.ConfigProvider;
import binding.ScreenBinder;

import app.settings.Settings;

import app.ads.Assets;

import app.solitaire.services.BillingHelper;

import supplier.Supplier;

public final class GameHelper implements Supplier
{
    /**
     * Left unchanged while no custom background texture is loaded, so it can stay null or keep the
     * rectangle from an earlier call.
     */
    public static Rectangle viewport;

    /**
     * Takes the screen size from app.display.Screen and the texture's pixel size, then chooses
     * either an exact fit or a centred whole-number scale.
     */
    public static void updateViewport()
    {
        var texture = Assets.customBgTexture;
        int screenWidth = app.display.Screen.width;
        int screenHeight = app.display.Screen.height;

        if (texture == null)
            return;

        float regionWidth = texture.getTextureData().getWidth();
        float regionHeight = texture.getTextureData().getHeight();

        // An exact match fills the screen as it is.
        if (regionWidth == screenWidth && regionHeight == screenHeight)
        {
            viewport = new Rectangle(0, 0, screenWidth, screenHeight);
            Assets.customBgSprite.setBounds(viewport.x, viewport.y, viewport.width, viewport.height);
            return;
        }

        // Smallest whole-number scale factor (1 to 4) that covers the screen, the scaled region is centred on the screen
        int scale = Math.min((int)Math.ceil(Math.max(screenWidth / regionWidth, screenHeight / regionHeight)), 4);

        // The scale drops below 1 only when both ratios are zero, for example a 0x0 screen, where
        // ceil gives 0.
        if (scale < 1)
            scale = 1;

        regionWidth *= scale;
        regionHeight *= scale;

        // The cast comes before the halving, so this is integer division. For a 512x512 region on
        // 1080x1920 the ratios are about 2.11 and 3.75, scale is 4, the size is 2048x2048 and the
        // origin is (-484, -64). On 2560x1440 the ratio 5 is capped at 4, so the region is
        // narrower than the screen and the x offset is positive.
        viewport = new Rectangle((int)(screenWidth - regionWidth) / 2, (int)(screenHeight - regionHeight) / 2, (int)regionWidth, (int)regionHeight);
        Assets.customBgSprite.setBounds(viewport.x, viewport.y, viewport.width, viewport.height);
    }

    /**
     * Picks one colour from Settings.bgImageState and gives it to both the dim overlay and the
     * white sprite, so they always share the same tint.
     */
    public static void applyTheme()
    {
        Color foregroundColor;

        switch (Settings.bgImageState)
        {
            case 9 -> foregroundColor = Color.valueOf("2b2b2b"); // 0.17 0.17 0.17

            case 8 -> foregroundColor = Color.valueOf("808080"); // 0.50 0.50 0.50

            case 7 -> foregroundColor = Color.valueOf("8B4513"); // 0.54 0.27 0.07

            case 5 -> foregroundColor = Color.valueOf("12a818"); // 0.07 0.66 0.09

            case 6 -> foregroundColor = Color.valueOf("f0da46"); // 0.94 0.85 0.27

            case 3 -> foregroundColor = Color.valueOf("f55e04"); // 0.96 0.37 0.01

            case 4 -> foregroundColor = Color.valueOf("e21d1d"); // 0.89 0.11 0.11

            case 2 -> foregroundColor = Color.valueOf("7d15c6"); // 0.49 0.08 0.78

            case 1 -> foregroundColor = Color.valueOf("e732cc"); // 0.91 0.19 0.80

            // Any state outside 1 to 9, including 0 and negative values, gets this colour.
            default -> foregroundColor = Color.valueOf("097acc"); // 0.03 0.48 0.80
        }

        Assets.dimOverlay.setColor(foregroundColor);
        Assets.whiteSprite.setColor(foregroundColor);
    }

    /**
     * Read by get() and cast to a different type depending on the method called, so a wrong type
     * fails with ClassCastException.
     */
    public Object instance;

    public GameHelper(Object instance)
    {
        this.instance = instance;
    }

    /**
     * Leaves instance null, so get() returns null and createComponent throws until instance is
     * set.
     */
    public GameHelper() { }

    /**
     * Unlike the constructors, this factory rejects null at once.
     */
    public static GameHelper of(Object instance)
    {
        if (instance == null)
            throw new NullPointerException("instance cannot be null");

        GameHelper helper = new GameHelper();

        helper.instance = instance;

        return helper;
    }

    public GameComponent createComponent()
    {
        Context context = (Context)instance;

        // A null instance passes the cast, and this check then turns it into an
        // IllegalStateException.
        if (context == null)
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");

        GameComponent component = new GameComponent();

        component.executorProvider = Providers.singleton(Modules.ExecutorModule.executor);

        // Built first because every later provider takes it as a dependency.
        component.contextProvider = new ContextProvider(6, context);

        component.consentProvider = Providers.singleton(new ConsentProvider(component.contextProvider, new qh(component.contextProvider)));

        component.sdkProvider = new oh(3, component.contextProvider);

        Provider initializationDataProvider = Providers.singleton(new ContextProvider(2, component.contextProvider));

        component.adapterProvider = Providers.singleton(new m81(component.sdkProvider, initializationDataProvider));

        Screen screen = new Screen(1);

        // Needs adapterProvider, so it has to come after that provider is built; configProvider,
        // clockProvider and timerProvider depend on it in turn.
        ScreenBinder screenBinder = new ScreenBinder(component.contextProvider, component.adapterProvider, screen);

        ConfigProvider configProvider = new ConfigProvider(component.executorProvider, component.consentProvider, screenBinder, component.adapterProvider, component.adapterProvider);

        ClockProvider clockProvider = new ClockProvider(component.contextProvider, component.consentProvider, component.adapterProvider, screenBinder, component.executorProvider, component.adapterProvider, component.adapterProvider);

        TimerProvider timerProvider = new TimerProvider(component.executorProvider, component.adapterProvider, screenBinder, component.adapterProvider);

        ConsentFormFactory consentFormFactory = new ConsentFormFactory();

        // The three references are set before the factory is wrapped in a provider.
        consentFormFactory.configProviderRef = configProvider;
        consentFormFactory.clockProviderRef = clockProvider;
        consentFormFactory.timerProviderRef = timerProvider;

        component.consentFormProvider = Providers.singleton(consentFormFactory);

        return component;
    }

    /**
     * Only a zero response code with a non-null list leads to any work; every other code and a
     * null list are ignored.
     */
    public void onPurchasesUpdated(BillingResult result, List purchases)
    {
        BillingHelper helper = (BillingHelper)instance;
        int responseCode = result.responseCode;

        // 0: OK, 1: user cancelled
        if (responseCode == 0 && purchases != null)
        {
            // Unchecked cast: an element that is not a Purchase fails here with
            // ClassCastException.
            for (Purchase purchase : (List<Purchase>)purchases)
            {
                BillingHelper.handlePurchase(helper, purchase);
            }
        }
        else if (responseCode == 1)
        {
            // do nothing
        }
        else
        {
            // do nothing
        }
    }

    /**
     * Returns instance exactly as set, which may be null.
     */
    @Override
    public Object get()
    {
        return instance;
    }
}
