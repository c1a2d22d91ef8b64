// Stand-in for the colour picker library, which no registry here serves: told of each colour
// tapped on the wheel.
package h1;

public interface e_2
{
    void a(int selectedColor);
}
