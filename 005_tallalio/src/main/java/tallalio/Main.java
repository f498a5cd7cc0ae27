/*
 * Declares an entry point whose body is empty, so running it returns at once.
 */
package tallalio;

public class Main {

    public static void main(String[] args) {
    }

}
