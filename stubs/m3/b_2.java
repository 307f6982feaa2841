// Stand-in for AdMob's OnInitializationCompleteListener (the app's listener declares no members).
package m3;

public interface b_2 {
}
