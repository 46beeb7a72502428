package c.b.a.a.z;

public class e extends c.b.a.a.q.b_2 {
}
