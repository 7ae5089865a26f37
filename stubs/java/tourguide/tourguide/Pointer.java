/*
 * Stand-in for the TourGuide library's pointer (the library is served by no registry): a half-clear
 * white dot drawn on the target's centre.
 */
package tourguide.tourguide;

public class Pointer {
    int color = 0x80FFFFFF;
}
